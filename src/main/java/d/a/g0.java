package d.a;

import app.network.CoroutineUtils;

import d.a.a.a;

public final class g0<T> extends i0<T> implements j.n.j.a.d_2, j.n.d_2<T> {

    public final v k;
    public final j.n.d_2<T> l;
    public Object h;
    public final j.n.j.a.d_2 i;
    public final Object j_3;


    public g0(v dispatcher, j.n.d_2<? super T> continuation) {
        super(0);
        this.k = dispatcher;
        this.l = (j.n.d_2<T>) continuation;
        this.h = h0.a_3;
        this.i = (j.n.j.a.d_2) (!(continuation instanceof j.n.j.a.d_2) ? null : continuation);
        this.j_3 = a.b(d());
    }

    @Override
    public Object k() {
        Object state = this.h;
        boolean flag = c0.a;
        this.h = h0.a_3;
        return state;
    }

    @Override
    public j.n.j.a.d_2 c() {
        return this.i;
    }

    @Override
    public j.n.f_2 d() {
        return this.l.d();
    }

    @Override
    public void e(Object result) {
        j.n.f_2 context = this.l.d();
        Object state = CoroutineUtils.toState(result);
        if (this.k.c0(context)) {
            this.h = state;
            this.g = 0;
            this.k.a0(context, this);
            return;
        }
        n1 holder = n1.b;
        n0 eventLoop = n1.a();
        if (eventLoop.h0()) {
            this.h = state;
            this.g = 0;
            eventLoop.f0(this);
            return;
        }
        eventLoop.g0(true);
        try {
            j.n.f_2 context2 = d();
            Object savedContext = a.c(context2, this.j_3);
            try {
                this.l.e(result);
            } finally {
                a.a(context2, savedContext);
            }
            while (eventLoop.i0()) {

            }
        } catch (Throwable cause) {
            try {
                j(cause, null);
            } catch (Throwable rethrown) {
                eventLoop.d0(true);
                throw rethrown;
            }
        }

        eventLoop.d0(true);
    }

    @Override
    public StackTraceElement g() {
        return null;
    }

    @Override
    public j.n.d_2<T> h() {
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DispatchedContinuation[");
        builder.append(this.k);
        builder.append(", ");
        builder.append(CoroutineUtils.toDebugString(this.l));
        builder.append(']');
        return builder.toString();
    }
}
