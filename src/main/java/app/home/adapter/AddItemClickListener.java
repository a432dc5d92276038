/*
 * Click listener for adding to a product row. Below the item's maxSelection it sends "ADD" for the
 * bound position to the adapter's changeQuantity; at the limit it only shows a toast.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.home.dashboard.model.BannerItem;

public final class AddItemClickListener implements View.OnClickListener {
    public final HorizontalProductAdapter adapter;
    public final int position;
    public final BannerItem item;
    public AddItemClickListener(BannerItem item, HorizontalProductAdapter homeAdapter, int i) {
        this.item = item;
        this.adapter = homeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View it) {
        // For example, with maxSelection 3, quantity 2 passes, while quantity 3 toasts "Can not
        // add more than 3 items for this product".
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
