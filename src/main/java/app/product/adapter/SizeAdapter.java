/*
 * Shows a row of size chips for a product. The chip whose sizeId equals selectedSize gets a
 * dark-grey background with white text, and the others get the reverse. A tap goes through
 * SizeClickListener to sizeListener.onVariantSelected with the ProductSize and its position. This
 * adapter never updates selectedSize, so the highlight moves only if the caller changes that field
 * and rebinds, or builds a new adapter.
 */
package app.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.product.listener.VariantSelectedListener;
import app.product.model.ProductSize;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeHolder> {
    public Context context;
    public ArrayList<ProductSize> items;
    /**
     * Holds a size id, not a list position, and is compared with getSizeId on bind. If no item has
     * this id, no chip is highlighted.
     */
    public int selectedSize;
    public final VariantSelectedListener sizeListener;

    public static final class SizeHolder extends RecyclerView.ViewHolder {
        public SizeHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public void onBindViewHolder(SizeAdapter.SizeHolder sizeHolder, int p) {
        SizeHolder holder = sizeHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setText(this.items.get(p).getSizeName());
        // Both branches set the card colour and the text colour because recycled holders keep the
        // colours of their previous row.
        if (this.selectedSize == this.items.get(p).getSizeId()) {
            ((CardView) holder.itemView.findViewById(R.id.cardSize)).setCardBackgroundColor(this.context.getResources().getColor(R.color.darkgrey));
            ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            ((CardView) holder.itemView.findViewById(R.id.cardSize)).setCardBackgroundColor(this.context.getResources().getColor(R.color.white));
            ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setTextColor(this.context.getResources().getColor(R.color.darkgrey));
        }
        // A new listener on each bind captures the current position.
        holder.itemView.setOnClickListener(new SizeClickListener(this, p));
    }

    @Override
    public SizeAdapter.SizeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup parent = viewGroup;
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_size_item,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new SizeHolder(v);
    }

    /**
     * p is the size id to highlight at first, not an index into arrayList.
     */
    public SizeAdapter(Context context, ArrayList<ProductSize> arrayList, int p, VariantSelectedListener sizeClickListener) {
        super();
        ArrayList<ProductSize> list = arrayList;
        int selectedSize = p;
        VariantSelectedListener variantSelectedListener = sizeClickListener;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "arrayList");
        Intrinsics.checkNotNullParameter(variantSelectedListener, "sizeClickListener");
        this.context = context;
        this.items = list;
        this.selectedSize = selectedSize;
        this.sizeListener = variantSelectedListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
