package d.a;

public interface f0 {
    void d(long timeMillis, f_2<? super j.k_2> continuation);
}
