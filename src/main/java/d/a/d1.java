package d.a;

public final class d1 {
    public static final d.a.a.s a = new d.a.a.s("SEALED");
    public static final m0 b = new m0(false);
    public static final m0 c = new m0(true);
}
