package d.a;

public abstract class e_2 implements j.p.b.l_2<Throwable, j.k_2> {
    public abstract void b(Throwable cause);
}
