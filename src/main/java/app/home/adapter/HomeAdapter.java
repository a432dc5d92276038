/*
 * Dashboard RecyclerView adapter that renders each DashboardSection as one of four row kinds:
 * banner slider, advertise strip, horizontal product list, or two-column grid. getItemViewType
 * chooses the kind from the section's display type and whether it has details, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder builds a fresh child adapter
 * from the section's details on every bind. Horizontal rows save their first visible product in
 * scrollPositions when recycled, and the next bind at that position scrolls back to it.
 */
package app.home.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import app.banner.BannerAdapter;
import app.home.dashboard.model.BannerItem;
import app.home.dashboard.model.DashboardSection;

import kotlin.text.StringsKt;
import me.relex.circleindicator.CircleIndicator;

public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held as passed; replaceItems changes it in place rather than swapping the
     * reference.
     */
    public ArrayList<DashboardSection> items;
    public final int advertiseType;
    public final int gridType;
    public Context context;
    public final int horizontalType;
    /**
     * Maps an adapter position to the index of the first visible product in that horizontal row.
     */
    public final SparseIntArray scrollPositions;

    /**
     * The argument must be a different list from items, because clear() would empty it before
     * addAll.
     */
    public final void replaceItems(ArrayList<DashboardSection> arrayList) {
        items.clear();
        items.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it moves when sections are inserted or removed.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Type names are compared ignoring case. A matching type with null or empty details falls
        // through the later checks; for example, a "Mobile Banner" with no details ends as
        // gridType.
        boolean hasDetails = true;
        if (StringsKt.equals(items.get(i).getDisplayType(), "Mobile Banner", true)) {
            if (items.get(i).getDisplayDetails() == null || items.get(i).getDisplayDetails().size() <= 0) {
                hasDetails = false;
            }
            if (hasDetails) {
                return 0;
            }
        }
        if (StringsKt.equals(items.get(i).getDisplayType(), "Mobile Advertise", true)) {
            if (items.get(i).getDisplayDetails() == null || items.get(i).getDisplayDetails().size() <= 0) {
                hasDetails = false;
            }
            if (hasDetails) {
                return advertiseType;
            }
        }
        // Every display type other than the cases above, including a "Product List" with no
        // details, becomes a grid row.
        if (!StringsKt.equals(this.items.get(i).getDisplayType(), "Product List", true)) {
            return this.gridType;
        }
        if (!(this.items.get(i).getDisplayDetails() == null || this.items.get(i).getDisplayDetails().size() <= 0)) {
            return this.horizontalType;
        }
        return this.gridType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The branch follows the holder's own view type, so it always matches the layout that
        // onCreateViewHolder inflated.
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 0) {
            ArrayList<BannerItem> details = items.get(i).getDisplayDetails();
            BannerSliderAdapter bannerSlideradapter = new BannerSliderAdapter(context, details);
            ((ViewPager) ((BannerViewHolder) holder).itemView.findViewById(R.id.vp_slider)).setAdapter(bannerSlideradapter);
            ((CircleIndicator) holder.itemView.findViewById(R.id.indicator)).setViewPager((ViewPager) holder.itemView.findViewById(R.id.vp_slider));
            // Registering the indicator's observer on the slider adapter keeps its dots in step
            // with that adapter's data changes.
            DataSetObserver dataSetObserver = ((CircleIndicator) holder.itemView.findViewById(R.id.indicator)).getDataSetObserver();
            bannerSlideradapter.registerDataSetObserver(dataSetObserver);
        } else if (itemViewType == advertiseType) {
            AdvertiseViewHolder advertiseViewHolder = (AdvertiseViewHolder) holder;
            ((RecyclerView) advertiseViewHolder.itemView.findViewById(R.id.rvBanner)).setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ArrayList<BannerItem> details = items.get(i).getDisplayDetails();
            BannerAdapter bannerAdapter = new BannerAdapter(context, details);
            ((RecyclerView) advertiseViewHolder.itemView.findViewById(R.id.rvBanner)).setAdapter(bannerAdapter);
        } else if (itemViewType == horizontalType) {
            HorizontalViewHolder horizontalViewHolder = (HorizontalViewHolder) holder;
            DashboardSection section = items.get(i);
            // The layout manager is stored on the holder so onViewRecycled can read its scroll
            // position later.
            horizontalViewHolder.layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            ((TextView) horizontalViewHolder.itemView.findViewById(R.id.txtCatName1)).setText(section.getGroupName());
            ((RecyclerView) horizontalViewHolder.itemView.findViewById(R.id.recyclerHoryzontal)).setLayoutManager(horizontalViewHolder.layoutManager);
            ArrayList<BannerItem> details = section.getDisplayDetails();
            HorizontalProductAdapter horizontalProductAdapter = new HorizontalProductAdapter(context, details);
            ((RecyclerView) horizontalViewHolder.itemView.findViewById(R.id.recyclerHoryzontal)).setAdapter(horizontalProductAdapter);
            // restore the horizontal scroll position saved when this row was recycled
            int savedPosition = scrollPositions.get(i, 0);
            // A row never recycled reads the default 0. A stored NO_POSITION (-1), saved when no
            // product was visible, skips the restore. For example, a row recycled while products 4
            // to 6 showed stores 4, and the rebind scrolls product 4 to the start.
            if (savedPosition >= 0) {
                LinearLayoutManager linearLayoutManager = horizontalViewHolder.layoutManager;
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(savedPosition, 0);
                }
            }
        } else if (itemViewType == gridType) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            ((TextView) gridViewHolder.itemView.findViewById(R.id.txtCatName)).setText(items.get(i).getGroupName());
            ((RecyclerView) gridViewHolder.itemView.findViewById(R.id.recyclerGrid)).setLayoutManager(new GridLayoutManager(context, 2));
            // getItemViewType sends sections without details here too: they show no tiles.
            ArrayList<BannerItem> details = items.get(i).getDisplayDetails() != null ? items.get(i).getDisplayDetails() : new ArrayList<>();
            // Grid rows reuse CategoryAdapter, so tapping a tile opens its category listing.
            CategoryAdapter categoryAdapter = new CategoryAdapter(context, details);
            ((RecyclerView) gridViewHolder.itemView.findViewById(R.id.recyclerGrid)).setAdapter(categoryAdapter);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getItemViewType() == horizontalType) {
            // If the row is no longer bound to a position this gives -1, and that key is never
            // read by onBindViewHolder.
            int adapterPosition = holder.getAdapterPosition();
            LinearLayoutManager linearLayoutManager = ((HorizontalViewHolder) holder).layoutManager;
            // The cast and the layoutManager read depend on the holder having gone through the
            // horizontal bind branch, which sets it.
            scrollPositions.put(adapterPosition, linearLayoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than 0, advertise or horizontal gets the grid layout, matching the
        // fallback in getItemViewType.
        return i == 0 ? new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_banner_item_home, viewGroup, false)) : i == advertiseType ? new AdvertiseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_banner_list, viewGroup, false)) : i == horizontalType ? new HorizontalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_horyzonta_list, viewGroup, false)) : new GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_grid_home, viewGroup, false));
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View view) {
            super(view);
        }
    }

    public static final class AdvertiseViewHolder extends RecyclerView.ViewHolder {
        public AdvertiseViewHolder(View view) {
            super(view);
        }
    }

    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public GridViewHolder(View view) {
            super(view);
        }
    }

    public static final class HorizontalViewHolder extends RecyclerView.ViewHolder {
        /**
         * It is replaced on every bind and read when the row is recycled.
         */
        public LinearLayoutManager layoutManager;

        public HorizontalViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The type codes are: 0 for a banner (written as a literal elsewhere), 1 for advertise, 2 for
     * grid and 3 for horizontal. They must stay distinct because onCreateViewHolder and
     * onBindViewHolder dispatch on them.
     */
    public HomeAdapter(Context context, ArrayList<DashboardSection> arrayList) {
        this.gridType = 2;
        this.horizontalType = 3;
        this.context = context;
        this.items = arrayList;
        this.advertiseType = 1;
        this.scrollPositions = new SparseIntArray();
    }
}
