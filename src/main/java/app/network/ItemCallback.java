package app.network;

/**
 * Callbacks get back the request code the call was made with.
 */
public interface ItemCallback<T> {
    void onItemAction(T body, int requestCode);
    /**
     * code is the HTTP status, or -1 when no reply came.
     */
    void onStatusChange(String message, int code, int requestCode);
}
