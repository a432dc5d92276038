/*
 * Shows a horizontal list of sub-category titles with at most one highlighted. onBindViewHolder
 * colours the title at selectedPosition with the accent colour and every other title black, and
 * attaches a CategoryClickListener. That listener writes selectedPosition back here and rebinds
 * the list, so the highlight follows taps. Because selectedPosition starts at -1, no row is
 * highlighted before the first tap.
 */
package app.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.model.category.SubCategoryModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public ArrayList<SubCategoryModel> categories;
    public Context context;
    /**
     * Adapter position of the highlighted row, or -1 for none. Only CategoryClickListener changes
     * it.
     */
    public int selectedPosition;

    public static final class CategoryHolder extends RecyclerView.ViewHolder {
        public CategoryHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryHolder categoryHolder, int p) {
        int position = p;
        CategoryHolder holder = categoryHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.itemView.findViewById(R.id.txtCatTitle)).setText(this.categories.get(position).getSubCategoryName());
        // Both branches set a colour because a recycled holder would otherwise keep the colour of
        // the row it showed before.
        if (this.selectedPosition == position) {
            ((TextView) holder.itemView.findViewById(R.id.txtCatTitle)).setTextColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            ((TextView) holder.itemView.findViewById(R.id.txtCatTitle)).setTextColor(this.context.getResources().getColor(R.color.black));
        }
        // A new listener is attached on every bind so that it captures this row's current
        // position.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public CategoryAdapter.CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup parent = viewGroup;
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_horyzontal,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new CategoryHolder(v);
    }

    public CategoryAdapter(Context context, ArrayList<SubCategoryModel> arrayList) {
        super();
        ArrayList<SubCategoryModel> list = arrayList;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "arrayList");
        this.context = context;
        this.categories = list;
        // No adapter position is -1, so nothing is highlighted at first.
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
