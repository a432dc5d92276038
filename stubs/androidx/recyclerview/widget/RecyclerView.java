// Stand-in for AndroidX androidx.recyclerview.widget.RecyclerView (with Adapter, ViewHolder, LayoutManager and
// AdapterDataObserver). Working stand-in: it creates and binds a holder for every item of its adapter (no
// recycling while scrolling) and lays them out in a list or grid as its LinearLayoutManager / GridLayoutManager
// says; the notify calls rebind the shown rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean refreshing;
    private boolean dirty;
    private boolean rebindPosted;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
            // A real RecyclerView binds at the next layout pass, so state its adapter sets right after the notify
            // shows too: the rows are bound once more then.
            if (!rebindPosted) {
                rebindPosted = true;
                post(() -> {
                    rebindPosted = false;
                    refresh();
                });
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebindRange(positionStart, itemCount);
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            recycleAll();
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        refresh();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        LayoutManager old = layoutManager;
        if (old != null) {
            old.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            // A manager still held by another RecyclerView is simply taken over here, whereas the
            // real setLayoutManager throws IllegalArgumentException for one already attached
            // elsewhere.
            layout.recyclerView = this;
        }
        if (old == null) {
            refresh();
        } else {
            requestLayout();
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Calls onViewRecycled for every shown holder and removes their views. */
    private void recycleAll() {
        for (ViewHolder holder : holders) {
            adapter.onViewRecycled(holder);
        }
        holders.clear();
        removeAllViews();
    }

    /** Rebuilds every row: like a layout pass after notifyDataSetChanged, holders are recycled and rebound. */
    void refresh() {
        // A notify made while the rows are being built, such as from a bind, only sets dirty, and
        // the loop below rebuilds once more; the real RecyclerView throws IllegalStateException
        // for a notify made while it computes a layout.
        if (refreshing) {
            dirty = true;
            return;
        }
        refreshing = true;
        try {
            do {
                dirty = false;
                rebuild();
            } while (dirty);
        } finally {
            refreshing = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        Map<Integer, ArrayDeque<ViewHolder>> pool = new HashMap<>();
        if (adapter != null) {
            for (ViewHolder holder : holders) {
                adapter.onViewRecycled(holder);
                pool.computeIfAbsent(holder.itemViewType, t -> new ArrayDeque<>()).add(holder);
            }
        }
        holders.clear();
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ArrayDeque<ViewHolder> free = pool.get(type);
            ViewHolder holder = free != null && !free.isEmpty() ? free.poll() : adapter.createViewHolder(this, type);
            holder.layoutPosition = i;
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            addView(holder.itemView);
        }
    }

    @SuppressWarnings("unchecked")
    private void rebindRange(int start, int count) {
        if (refreshing) {
            dirty = true;
            return;
        }
        // The rows are rebound here, inside the notify call itself, whereas a real RecyclerView
        // rebinds them at its next layout pass.
        for (int i = start; i < start + count && i < holders.size(); i++) {
            if (i < 0) {
                continue;
            }
            ViewHolder holder = holders.get(i);
            if (adapter.getItemViewType(i) != holder.itemViewType) {
                refresh();
                return;
            }
            holder.layoutPosition = i;
            adapter.bindViewHolder(holder, i);
        }
    }

    // ---- layout: rows (VERTICAL) or columns (HORIZONTAL) of spanCount cells, in adapter order ----

    private boolean vertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == VERTICAL;
    }

    private int spans() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int spans = spans();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossMode = MeasureSpec.getMode(crossSpec);
        // Integer division drops the remainder: 1000 px over 3 spans gives 333 px cells and leaves
        // 1 px unused, whereas the real GridLayoutManager spreads leftover pixels over the spans.
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / spans;
        int cellSpec = crossMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(cell, spans > 1 ? MeasureSpec.EXACTLY : crossMode);
        int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int along = 0;
        int rowExtent = 0;
        int maxCross = 0;
        int rowCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int hMargins = lp.leftMargin + lp.rightMargin;
            int vMargins = lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, hMargins, lp.width), getChildMeasureSpec(freeSpec, vMargins, lp.height));
                rowExtent = Math.max(rowExtent, child.getMeasuredHeight() + vMargins);
                rowCross += child.getMeasuredWidth() + hMargins;
            } else {
                child.measure(getChildMeasureSpec(freeSpec, hMargins, lp.width), getChildMeasureSpec(cellSpec, vMargins, lp.height));
                rowExtent = Math.max(rowExtent, child.getMeasuredWidth() + hMargins);
                rowCross += child.getMeasuredHeight() + vMargins;
            }
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                along += rowExtent;
                maxCross = Math.max(maxCross, rowCross);
                rowExtent = 0;
                rowCross = 0;
            }
        }
        int alongPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int alongSize = resolveSize(along + alongPad, vertical ? heightSpec : widthSpec);
        int crossSize = resolveSize(maxCross + crossPad, crossSpec);
        setMeasuredDimension(vertical ? crossSize : alongSize, vertical ? alongSize : crossSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int spans = spans();
        int cell = (vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom()) / spans;
        int rowStart = vertical ? getPaddingTop() : getPaddingLeft();
        int rowExtent = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int col = i % spans;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int x = getPaddingLeft() + col * cell + lp.leftMargin;
                int y = rowStart + lp.topMargin;
                child.layout(x, y, x + w, y + h);
                rowExtent = Math.max(rowExtent, h + lp.topMargin + lp.bottomMargin);
            } else {
                int x = rowStart + lp.leftMargin;
                int y = getPaddingTop() + col * cell + lp.topMargin;
                child.layout(x, y, x + w, y + h);
                rowExtent = Math.max(rowExtent, w + lp.leftMargin + lp.rightMargin);
            }
            if (col == spans - 1 || i == getChildCount() - 1) {
                rowStart += rowExtent;
                rowExtent = 0;
            }
        }
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).applyPendingScroll(rowStart + (vertical ? getPaddingBottom() : getPaddingRight()));
        }
    }

    /** The shown holder for an adapter position, or null (used by LinearLayoutManager). */
    ViewHolder holderAt(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    int holderCount() {
        return holders.size();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return vertical() ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /** Places the rows; LinearLayoutManager and GridLayoutManager are the ones this stand-in lays out. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    /** Hears an adapter's notify calls. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            // This base passes every range change on to onChanged, whereas the real
            // AdapterDataObserver leaves this overload empty, so a subclass that overrides only
            // onChanged hears range changes here but not there.
            onChanged();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onViewRecycled(VH holder) {
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            // A holder whose itemView already has a parent is accepted here (rebuild detaches it),
            // whereas the real createViewHolder throws IllegalStateException for it.
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.bindingPosition = position;
            onBindViewHolder(holder, position);
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // Registering the same observer twice adds it twice here, so it hears each notify
            // twice, whereas the real adapter throws IllegalStateException for a duplicate.
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onItemRangeChanged(position, 1);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        int layoutPosition = NO_POSITION;
        int bindingPosition = NO_POSITION;

        public ViewHolder(View itemView) {
            // A null itemView is stored as given here, whereas the real ViewHolder constructor
            // throws IllegalArgumentException for it.
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        /** The position in the adapter that bound this holder (the child adapter inside a ConcatAdapter). */
        public final int getAdapterPosition() {
            return bindingPosition;
        }
    }
}
