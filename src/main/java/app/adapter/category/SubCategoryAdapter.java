/*
 * Lists the sub-categories of one category inside a category row's nested RecyclerView, inflating
 * one row per entry and showing its name. Each bound row gets a SubCategoryClickListener holding
 * this adapter and the row position. On a click, that listener reads the context and the list from
 * this adapter's public fields to open the product screen. An empty list, as CategoryAdapter
 * passes for collapsed categories, yields zero rows.
 */
package app.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.model.category.SubCategoryModel;

import java.util.ArrayList;

public final class SubCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<SubCategoryModel> subCategories;

    public int getItemCount() {
        return this.subCategories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowcate_subitem, parent, false);
        return new SubCategoryAdapter.SubCategoryViewHolder(v);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubCategoryViewHolder viewHolder = (SubCategoryViewHolder) holder;
        TextView nameView = viewHolder.itemView.findViewById(R.id.txtSubCatName);
        nameView.setText(this.subCategories.get(position).getSubCategoryName());

        // The position is fixed at bind time and is later used as an index into subCategories.
        viewHolder.itemView.setOnClickListener(new SubCategoryClickListener(this, position));
    }


    public SubCategoryAdapter(Context context, ArrayList<SubCategoryModel> subCategories) {
        super();
        this.context = context;
        this.subCategories = subCategories;
    }

    public static final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public SubCategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
