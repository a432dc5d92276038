package d.a;

public interface f_2<T> extends j.n.d_2<T> {
    void a(v dispatcher, T value);
}
