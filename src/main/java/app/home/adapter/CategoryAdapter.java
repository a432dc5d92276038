/*
 * RecyclerView adapter that shows BannerItem tiles, each inflated from row_categories_item.
 * Binding loads the item's banner image with Glide, sets its name and attaches a
 * CategoryClickListener for that position. The list is kept as passed to the constructor, so the
 * click listener reads whatever is at that index when tapped.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import app.home.dashboard.model.BannerItem;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<BannerItem> items;

    public CategoryAdapter(Context context, ArrayList<BannerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast to CategoryViewHolder holds because onCreateViewHolder is the only source of
        // holders for this adapter.
        Glide.with(this.context).load(this.items.get(i).getBannerImage()).into((ImageView) ((CategoryViewHolder) holder).itemView.findViewById(R.id.imgProduct));
        ((TextView) holder.itemView.findViewById(R.id.txtName)).setText(this.items.get(i).getBannerName());
        // A new listener is made on each bind because a recycled row may now show a different
        // position.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_categories_item, viewGroup, false);
        return new CategoryViewHolder(v);
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View view) {
            super(view);
        }
    }
}
