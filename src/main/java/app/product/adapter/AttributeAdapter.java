/*
 * Shows attribute and value pairs in a RecyclerView, one row per AttributeItem. onCreateViewHolder
 * inflates the row layout, onBindViewHolder writes the item's attribute into one TextView and its
 * value into another, and getItemCount takes its size from the same attributes list.
 */
package app.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.product.model.AttributeItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.AttributeHolder> {
    /**
     * Holds the caller's list by reference. Changes the caller makes to it appear only after this
     * adapter is notified.
     */
    public ArrayList<AttributeItem> attributes;

    public static final class AttributeHolder extends RecyclerView.ViewHolder {
        public AttributeHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public void onBindViewHolder(AttributeHolder attributeHolder, int p) {
        int position = p;
        AttributeHolder holder = attributeHolder;
        // Throws at once if the holder is null, instead of failing later on itemView.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.itemView.findViewById(R.id.txtAttribute)).setText(this.attributes.get(position).getAttribute());
        ((TextView) holder.itemView.findViewById(R.id.txtValue)).setText(this.attributes.get(position).getValue());
    }

    @Override
    public AttributeAdapter.AttributeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup parent = viewGroup;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_about_this_product,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new AttributeHolder(v);
    }

    public AttributeAdapter(Context context, ArrayList<AttributeItem> arrayList) {
        super();
        Context ctx = context;
        ArrayList<AttributeItem> list = arrayList;
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(list, "arrayList");
        // Stored without a copy, so the caller and this adapter share one list.
        this.attributes = list;
    }

    @Override
    public int getItemCount() {
        return this.attributes.size();
    }
}
