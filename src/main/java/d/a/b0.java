package d.a;

public final class b0 extends Error {
    public b0(String message, Throwable cause) {
        super(message, cause);
    }
}
