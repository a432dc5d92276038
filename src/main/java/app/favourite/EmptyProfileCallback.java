/*
 * Network callback that does nothing on either a result or a status change.
 */
package app.favourite;

import app.network.ItemCallback;

public final class EmptyProfileCallback implements ItemCallback {

    public void onItemAction(Object response, int value) {

    }


    public void onStatusChange(String message, int value, int value2) {

    }


}
