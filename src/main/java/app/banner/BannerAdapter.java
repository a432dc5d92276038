/*
 * Shows banner images in a RecyclerView. onCreateViewHolder inflates a row_banner row per holder,
 * and onBindViewHolder loads the item's banner image into imgBanner with Glide and gives the row a
 * BannerClickListener holding this adapter and the row's position. The items list is kept by
 * reference and read again when a banner is tapped.
 */
package app.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrerio.shopperzIndia.R;

import app.home.dashboard.model.BannerItem;

import java.util.ArrayList;

public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    /**
     * Shared with BannerClickListener, which indexes it at click time, so changing it without
     * notifying the adapter can make a stored position point at another item or past the end.
     */
    public ArrayList<BannerItem> items;


    public BannerAdapter(Context context, ArrayList<BannerItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only ever returns BannerViewHolder; the
        // image view is looked up on every bind rather than cached in the holder.
        Glide.with(this.context).load(this.items.get(position).getBannerImage()).into((ImageView)((BannerViewHolder)holder).itemView.findViewById(R.id.imgBanner));
        ((BannerViewHolder)holder).itemView.setOnClickListener(new BannerClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false);
        return new BannerViewHolder(view);
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
