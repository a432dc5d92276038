package d.a;

public final class c extends o0 {

    public final Thread j_3;

    public c(Thread thread) {
        super();
        this.j_3 = thread;
    }

    @Override
    public Thread j0() {
        return this.j_3;
    }
}
