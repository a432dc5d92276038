/*
 * Applies the result of a favourites request to FavouriteItemActivity. Both callbacks first hide
 * the loader. A successful response with at least one item replaces the adapter's contents and
 * refreshes the list. An empty or unsuccessful response, or a status callback, shows the "No saved
 * items found" text instead, and a status callback also shows its message as a warning toast.
 */
package app.favourite;

import android.view.View;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.FavouriteItemActivity;

import java.util.ArrayList;

import app.network.ItemCallback;
import app.product.adapter.FavouriteAdapter;
import app.product.callback.result.ApiResult;
import app.product.callback.model.favourite.FavouriteResponse;

public final class FavouriteListCallback implements ItemCallback {
    public final FavouriteItemActivity activity;

    public FavouriteListCallback(FavouriteItemActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemAction(Object object, int num) {
        // The cast expects a FavouriteResponse; any other object makes it throw
        // ClassCastException.
        FavouriteResponse favouriteResponse = (FavouriteResponse) object;
        activity.setLoaderVisible(false);
        if (isResultAvailable(favouriteResponse)) {
            FavouriteAdapter adapter = activity.getAdapter();
            ArrayList<ApiResult> list = favouriteResponse.getData();
            // Clearing before addAll replaces the list, so repeated responses do not pile up
            // duplicates.
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            ((TextView) activity.findViewById(R.id.txtNoData)).setText("No saved items found");
            ((TextView) activity.findViewById(R.id.txtNoData)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A successful response with null or zero items counts as unavailable, so it takes the
     * empty-text path.
     */
    private boolean isResultAvailable(FavouriteResponse favouriteResponse) {
        return favouriteResponse.isSuccess() && favouriteResponse.getData() != null && favouriteResponse.getData().size() > 0;
    }

    @Override
    public void onStatusChange(String message, int num, int num2) {
        activity.setLoaderVisible(false);
        activity.showWarningToast(message);
        ((TextView) activity.findViewById(R.id.txtNoData)).setText("No saved items found");
        ((TextView) activity.findViewById(R.id.txtNoData)).setVisibility(View.VISIBLE);
    }
}
