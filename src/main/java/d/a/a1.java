package d.a;

public abstract class a1<J extends y0> extends b1<J> {
    public a1(J job) {
        super(job);
    }
}
