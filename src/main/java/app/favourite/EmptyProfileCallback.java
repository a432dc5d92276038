package app.favourite;

import app.network.ItemCallback;

import com.google.gson.JsonElement;

/**
 * Callback that discards both the response and any error.
 */
public final class EmptyProfileCallback implements ItemCallback {

    public void onItemAction(Object response, int value) {
        JsonElement data = (JsonElement)response;

    }


    public void onStatusChange(String message, int value, int value2) {

    }


}
