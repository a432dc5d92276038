/*
 * Handles the server reply to a quantity change made from FragmentCart, with the row position and
 * requested quantity fixed at construction. Both reply paths hide the loader and the hidden
 * overlay view. A reply with "success" true removes the row when the quantity is 0 or sets the new
 * quantity otherwise, and then recomputes the price. A failed reply or a status error shows its
 * message as a warning toast. Every onItemAction reply raises the home-cart and product reload
 * flags, whatever its outcome.
 */
package app.cart.delivery;

import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonElement;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;

import app.cart.adapter.CartItemsAdapter;
import app.network.ItemCallback;
import app.placepicker.FeatureFlags;

public final class CartUpdateCallback implements ItemCallback
{
    public final FragmentCart cart;
    public final int position;
    public final int quantity;

    @Override
    public void onItemAction(Object item, int requestCode)
    {
        JsonElement response = (JsonElement) item;
        cart.setLoaderVisible(false);
        FeatureFlags.reloadHomeCart = true;
        FeatureFlags.reloadProducts = true;
        cart.findViewById(R.id.hiddenView).setVisibility(View.GONE);
        if (response.getAsJsonObject().get("success").getAsBoolean())
        {
            CartItemsAdapter adapter = cart.getAdapter();
            int itemPosition = position;
            int newQuantity = quantity;
            // A quantity of zero means the item was taken out of the cart
            if (newQuantity == 0)
            {
                // Removing shifts every later row up by one, so the whole list is refreshed rather
                // than a single row.
                adapter.items.remove(itemPosition);
                adapter.notifyDataSetChanged();
            }
            else
            {
                adapter.items.get(itemPosition).setQuantity(newQuantity);
                adapter.notifyItemChanged(itemPosition);
            }

            ((FragmentCart) adapter.context).updatePrice(adapter.items);
        }
        else
        {
            cart.showWarningToast(response.getAsJsonObject().get("message").getAsString());
        }

    }

    public CartUpdateCallback(FragmentCart cart, int position, int quantity)
    {
        this.cart = cart;
        this.position = position;
        this.quantity = quantity;
    }

    @Override
    public void onStatusChange(String errorMessage, int errorCode, int requestCode)
    {

        ProgressBar progressBar = (ProgressBar) cart.findViewById(R.id.my_progressBar);
        progressBar.setVisibility(View.GONE);
        cart.setLoaderVisible(false);
        cart.showWarningToast(errorMessage);
        cart.findViewById(R.id.hiddenView).setVisibility(View.GONE);
    }
}
