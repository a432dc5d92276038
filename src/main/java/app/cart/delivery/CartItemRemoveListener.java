/*
 * Removes a cart entry from the delivery-options summary, but only when a network is available;
 * otherwise it just shows a warning toast. It sends a cart update with quantity 0 for the entry's
 * SKU and drops the entry from the list. It then refills the activity's summary adapter and
 * refreshes the total and item-count labels. When the last entry goes, the given dialog is
 * dismissed and an alert sends the user back to the dashboard.
 */
package app.cart.delivery;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;

import app.cart.adapter.CartSummaryAdapter;
import app.listener.ItemCallback;
import app.network.ApiClient;
import app.cart.model.CartItem;
import app.util.DialogUtils;
import app.util.NavigateToDashboardClickListener;
import app.util.PrefsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CartItemRemoveListener implements ItemCallback
{
    public final DeliveryOptionActivity activity;
    public final ArrayList<CartItem> items;
    public final TextView totalView;
    public final Dialog dialog;


    @Override
    public void onItemUpdated(CartItem dataItem)
    {
        if (DialogUtils.isNetworkAvailable(activity))
        {
            String userId = PrefsManager.getInstance().preferences.getString("USERID", "");
            ApiClient.updateCart(userId, 0, dataItem.getSku(), "ADD", new ProfileUpdateCallback(activity));
            // remove(Object) drops only the first entry equal to dataItem, and leaves the list
            // unchanged if no entry matches.
            items.remove(dataItem);

            // Refresh the summary list with the remaining items
            CartSummaryAdapter adapter = activity.getCartAdapter();
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
            totalView.setText(items.size() + " Items  Total: Rs " + new DecimalFormat("#.##").format(activity.calculateTotal(items)));

            TextView textView = (TextView) activity.findViewById(R.id.txtViewItems);
            // Two or more entries give the plural, so 2 shows "View 2 Items", while both 1 and 0
            // take the singular "View 1 Item" and "View 0 Item".
            textView.setText(items.size() > 1 ? "View " + items.size() + " Items" : "View " + items.size() + " Item");

            if (items.size() < 1)
            {
                dialog.dismiss();
                // Any exception while building or showing the alert is printed and swallowed; by
                // then the entry has already been removed.
                try
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Empty Cart!");
                    builder.setMessage("Your cart is empty, Please add items and restart checkout");
                    builder.setPositiveButton("OK", new NavigateToDashboardClickListener(activity));
                    builder.create().show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
            activity.showWarningToast(activity.getResources().getString(R.string.no_internet));
    }

    public CartItemRemoveListener(DeliveryOptionActivity activity, ArrayList<CartItem> list, TextView view, Dialog dialog)
    {
        this.activity = activity;
        this.items = list;
        this.totalView = view;
        this.dialog = dialog;
    }
}
