package app.network;

/**
 * Callbacks carry the adapter position so the caller can update that row.
 */
public interface ItemCallback<T> {
    void onItemAction(T obj, int position);
    /**
     * orderKey is an int here.
     */
    void onStatusChange(String newStatus, int orderKey, int position);
}
