/*
 * Handles the saved-items reply for the product detail screen. It hides the loader, then searches
 * the returned entries for the screen's sku. If found, it stores that entry's id in savedId and
 * shows the saved text on the save label; if not found, it shows the save-for-later text. A status
 * change also hides the loader and resets the label to save-for-later.
 */
package app.product.callback;

import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import app.network.ItemCallback;
import app.product.callback.result.ApiResult;
import app.product.callback.model.favourite.FavouriteResponse;

public final class SaveStatusCallback implements ItemCallback {
    public final ProductDetailActivity activity;

    @Override
    public void onStatusChange(String message, int code, int extra) {
        activity.setLoaderVisible(false);

        ((TextView)activity.findViewById(R.id.txtSave)).setText(activity.getResources().getString(R.string.save_for_later));

    }

    @Override
    public void onItemAction(Object result, int code) {
        FavouriteResponse favouriteResponse = (FavouriteResponse) result;
        activity.setLoaderVisible(false);
        if (favouriteResponse.isSuccess() && favouriteResponse.getData() != null && favouriteResponse.getData().size() > 0) {
                boolean found = false;
                // First match wins. When nothing matches, savedId is not cleared, so it can still
                // hold an id from an earlier reply while the label reads save-for-later.
                for (final ApiResult productSaveData : favouriteResponse.getData()) {
                    if (productSaveData.getProductId() == activity.sku) {
                        found = true;
                        activity.savedId = productSaveData.getId();
                        break;
                    }
                }
                ((TextView)activity.findViewById(R.id.txtSave)).setText(found ? activity.getResources().getString(R.string.saved): activity.getResources().getString(R.string.save_for_later));

        } else {

                ((TextView)activity.findViewById(R.id.txtSave)).setText(activity.getResources().getString(R.string.save_for_later));
        }
    }

    public SaveStatusCallback(final ProductDetailActivity activity) {
        this.activity = activity;
    }
}
