package d.a;

import app.network.CoroutineUtils;

public final class e1 extends k1 {
    public j.p.b.p<? super z, ? super j.n.d_2<? super j.k_2>, ? extends Object> h;

    public e1(j.n.f_2 parentContext, j.p.b.p<? super z, ? super j.n.d_2<? super j.k_2>, ? extends Object> block) {
        super(parentContext, false);
        this.h = block;
    }

    @Override
    public void L() {
        j.p.b.p forBlock = this.h;
        if (forBlock != null) {
            this.h = null;
            CoroutineUtils.startCoroutine(forBlock , this, this);
            return;
        }
        throw new IllegalStateException("Already started".toString());
    }
}
