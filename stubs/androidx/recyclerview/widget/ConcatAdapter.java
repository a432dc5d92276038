// Stand-in for AndroidX androidx.recyclerview.widget.ConcatAdapter: shows its adapters' items one after another in
// argument order, keeps their view types apart (each child's types get their own global type) and passes the
// children's notify calls on.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapters = new ArrayList<>();
    /** Global view type n stands for typeAdapters[n]'s local type typeLocals[n]. */
    private final List<RecyclerView.Adapter<RecyclerView.ViewHolder>> typeAdapters = new ArrayList<>();
    private final List<Integer> typeLocals = new ArrayList<>();

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public ConcatAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder>... adapters) {
        for (RecyclerView.Adapter<? extends RecyclerView.ViewHolder> a : adapters) {
            final RecyclerView.Adapter<RecyclerView.ViewHolder> child = (RecyclerView.Adapter<RecyclerView.ViewHolder>) a;
            this.adapters.add(child);
            child.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    int offset = offsetOf(child);
                    for (int i = 0; i < itemCount; i++) {
                        // Each changed item is passed on as its own notifyItemChanged call,
                        // whereas the real ConcatAdapter passes the whole shifted range on in one
                        // notifyItemRangeChanged call.
                        notifyItemChanged(offset + positionStart + i);
                    }
                }
            });
        }
    }

    private int offsetOf(RecyclerView.Adapter<RecyclerView.ViewHolder> child) {
        int offset = 0;
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> a : adapters) {
            if (a == child) {
                break;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    /** The child adapter that holds global position, or null; localOut[0] gets its position there. */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> childAt(int position, int[] localOut) {
        int local = position;
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> a : adapters) {
            int n = a.getItemCount();
            if (local < n) {
                localOut[0] = local;
                return a;
            }
            local -= n;
        }
        throw new IllegalArgumentException("Cannot find wrapper for " + position);
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> a : adapters) {
            total += a.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        RecyclerView.Adapter<RecyclerView.ViewHolder> child = childAt(position, local);
        int localType = child.getItemViewType(local[0]);
        for (int i = 0; i < typeAdapters.size(); i++) {
            if (typeAdapters.get(i) == child && typeLocals.get(i) == localType) {
                return i;
            }
        }
        typeAdapters.add(child);
        typeLocals.add(localType);
        return typeAdapters.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeAdapters.get(viewType).onCreateViewHolder(parent, typeLocals.get(viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] local = new int[1];
        childAt(position, local).bindViewHolder(holder, local[0]);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        typeAdapters.get(holder.getItemViewType()).onViewRecycled(holder);
    }
}
