/*
 * Handles a successful profile update on the delivery screen: it hides the loader and the view
 * with id hiddenView, then flags both the cart and the home cart for reload. A status change is
 * ignored, so no view or flag is touched.
 */
package app.cart.delivery;

import android.view.View;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;

import app.network.ItemCallback;
import app.placepicker.FeatureFlags;

public final class ProfileUpdateCallback implements ItemCallback {
    public final DeliveryOptionActivity activity;

    public ProfileUpdateCallback(DeliveryOptionActivity activity) {
        this.activity = activity;
    }

    @Override // app.network.ItemCallback
    public void onItemAction(Object obj, int requestCode) {
        this.activity.setLoaderVisible(false);
        this.activity.findViewById(R.id.hiddenView).setVisibility(View.GONE);
        FeatureFlags.reloadCart = true;
        FeatureFlags.reloadHomeCart = true;
    }

    @Override // app.network.ItemCallback
    public void onStatusChange(String message, int code, int requestCode) {
    }
}
