/*
 * Shows favourite products from a list of ApiResult, one card each with name, rating, price,
 * struck-through MRP and a Glide-loaded image. Each bind attaches two listeners:
 * RemoveClickListener hands the item to removeListener, and OpenProductClickListener opens
 * ProductDetailActivity with the item's sku key. The adapter never changes items itself, so
 * whoever handles the remove callback must update the list and notify the adapter.
 */
package app.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrerio.shopperzIndia.R;

import app.listener2.ResultCallback;
import app.product.callback.result.ApiResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteHolder> {
    public Context context;
    /**
     * Shared with the caller by reference. getItemCount and both click listeners index into it.
     */
    public ArrayList<ApiResult> items;
    /**
     * RemoveClickListener calls this with the tapped ApiResult.
     */
    public final ResultCallback removeListener;

    public static final class FavouriteHolder extends RecyclerView.ViewHolder {
        public FavouriteHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public void onBindViewHolder(FavouriteAdapter.FavouriteHolder favouriteHolder, int p) {
        int position = p;
        FavouriteHolder holder = favouriteHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ApiResult item = this.items.get(position);
        // Throws if the list holds null at this position.
        Intrinsics.checkNotNullExpressionValue(item, "arrayList.get(position)");
        ApiResult product = item;
        ((TextView) holder.itemView.findViewById(R.id.txtProductName)).setText(product.getProductName());
        ((TextView) holder.itemView.findViewById(R.id.txtRating)).setText(String.valueOf(product.getRating()));
        ((TextView) holder.itemView.findViewById(R.id.txtDisplayPrice)).setText(Intrinsics.stringPlus("Rs.", Double.valueOf(product.getDisplayPrice())));
        ((TextView) holder.itemView.findViewById(R.id.txtMrp)).setText(String.valueOf(product.getMrp()));
        ((TextView) holder.itemView.findViewById(R.id.txtMrp)).setPaintFlags(((TextView) holder.itemView.findViewById(R.id.txtMrp)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Glide loads the image asynchronously. When a recycled ImageView is given a new load, the
        // new request replaces the earlier one for that view.
        Glide.with(this.context).load(product.getImageUrl()).into((ImageView) holder.itemView.findViewById(R.id.imgProduct));
        ((TextView) holder.itemView.findViewById(R.id.txtRemove)).setOnClickListener(new RemoveClickListener(this, position));
        ((ImageView) holder.itemView.findViewById(R.id.imgProduct)).setOnClickListener(new OpenProductClickListener(this, position));
    }

    @Override
    public FavouriteAdapter.FavouriteHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup parent = viewGroup;
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favourite_items,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new FavouriteHolder(v);
    }

    public FavouriteAdapter(Context context, ArrayList<ApiResult> arrayList, ResultCallback resultCallback) {
        super();
        ArrayList<ApiResult> list = arrayList;
        ResultCallback callback = resultCallback;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "arrayList");
        // This label appears only in the exception message if the callback is null.
        Intrinsics.checkNotNullParameter(callback, "itemRemovListener");
        this.context = context;
        this.items = list;
        this.removeListener = callback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
