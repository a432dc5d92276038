/*
 * Click handler for a product row's add button. While the item's quantity is below its
 * maxSelection it asks the adapter to apply "ADD" to the entry at the bound position; at or above
 * the limit it shows a short toast naming that limit.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.home.dashboard.model.BannerItem;

public final class AddItemButtonListener implements View.OnClickListener {


    public final int position;
    public final HorizontalProductAdapter adapter;
    public final BannerItem item;

    public AddItemButtonListener(BannerItem item, HorizontalProductAdapter adapter, int i) {
        this.item = item;
        this.adapter = adapter;
        this.position = i;
    }


    @Override
    public final void onClick(View it) {
        // For example, with maxSelection 5, quantity 4 adds one, while quantity 5 shows "Can not
        // add more than 5 items for this product".
        if (item.quantity < item.maxSelection) {
            adapter.changeQuantity(adapter.items.get(position), position, "ADD");
            return;
        }
        Context context = adapter.context;
        StringBuilder sb = new StringBuilder();
        sb.append("Can not add more than ");
        sb.append(item.maxSelection);
        sb.append(" items for this product");
        Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
