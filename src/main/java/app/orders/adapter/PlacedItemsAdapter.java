package app.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.orders.model.OrderItem;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import f.d.a.c;
import j.p.c.h_2;

/**
 * Lists an order's items; the list is held by reference, so callers must notify after changing it.
 */
public final class PlacedItemsAdapter extends RecyclerView.Adapter<PlacedItemsAdapter.PlacedItemViewHolder> {
    public Context context;
    public ArrayList<OrderItem> items;

    public PlacedItemsAdapter(Context context2, ArrayList<OrderItem> items) {
        h_2.e(context2, "context");
        h_2.e(items, "arrayList");
        this.context = context2;
        this.items = items;
    }

    public static final class PlacedItemViewHolder extends RecyclerView.ViewHolder {
        public PlacedItemViewHolder(View itemView) {
            super(itemView);
            h_2.e(itemView, "itemView");
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public PlacedItemsAdapter.PlacedItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        h_2.e(viewGroup, "parent");

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_placed_items, viewGroup, false);

        h_2.d(v, "v");
        return new PlacedItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlacedItemViewHolder holder, int i) {
        h_2.e(holder, "holder");
        Object orderItem = this.items.get(i);
        h_2.d(orderItem, "arrayList.get(position)");
        OrderItem orderItem2 = (OrderItem) orderItem;
        ((TextView) holder.itemView.findViewById(R.id.txtProductName)).setText(orderItem2.getSkuName());
        ((TextView) holder.itemView.findViewById(R.id.txtDisplayPrice)).setText(h_2.i("Rs.", Double.valueOf(orderItem2.getRate())));
        ((TextView) holder.itemView.findViewById(R.id.txtQuantity)).setText(h_2.i("Quantity: ", Integer.valueOf(orderItem2.getQty())));
        // The image loads with the adapter's context; only the image, not the whole row, opens the
        // product detail.
        c.d(this.context).m(orderItem2.getSkuImage()).f((ImageView) holder.itemView.findViewById(R.id.imgProduct));
        ((ImageView) holder.itemView.findViewById(R.id.imgProduct)).setOnClickListener(new ProductClickListener(this, i));
    }
}
