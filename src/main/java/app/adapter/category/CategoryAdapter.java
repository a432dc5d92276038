/*
 * Shows a list of categories in which each row holds its own nested RecyclerView of
 * sub-categories. Binding a row sets the name, gives the nested list a vertical linear layout and
 * a SubCategoryAdapter, and attaches a CategoryClickListener. That listener flips the category's
 * expanded flag and calls notifyDataSetChanged, so the next bind fills or empties the nested list.
 * The expanded flag on each CategoryModel is the only state shared between the adapter and the
 * listener.
 */
package app.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.model.category.CategoryModel;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CategoryModel> categories;

    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_category_item, parent, false);
        return new CategoryAdapter.CategoryViewHolder(view);
    }

    /**
     * Each bind rebuilds the row from scratch. A new layout manager, adapter and click listener
     * replace whatever the recycled holder carried, so no per-row state survives in the holder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryAdapter.CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        ((TextView)viewHolder.itemView.findViewById(R.id.txtCatName)).setText(this.categories.get(position).getCategoryName());
        ((RecyclerView)viewHolder.itemView.findViewById(R.id.recyclerview)).setLayoutManager(new LinearLayoutManager(this.context));


        // Collapsed categories get an empty sub-category list.
        SubCategoryAdapter subCategoryAdapter;
        if (categories.get(position).expanded) {
            // The model's own list is passed, not a copy, so sub-category rows and their clicks
            // read the same objects the category holds.
            subCategoryAdapter = new SubCategoryAdapter(context, categories.get(position).getSubCategories());
        } else
        {
            subCategoryAdapter = new SubCategoryAdapter(context, new ArrayList<>());
        }

        ((RecyclerView)viewHolder.itemView.findViewById(R.id.recyclerview)).setAdapter(subCategoryAdapter);

        // The listener keeps this bind's position; the rebind after each toggle replaces it with a
        // current one.
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    public CategoryAdapter(Context context, ArrayList<CategoryModel> categories) {
        super();
        this.context = context;
        this.categories = categories;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
