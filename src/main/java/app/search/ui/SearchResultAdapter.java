/*
 * Shows product search hits as a RecyclerView list of titles, and each row opens that product's
 * details when tapped. The adapter keeps the list it was given, and replaceProducts swaps the
 * contents in place and then redraws every row. ProductClickListener reads context and products
 * straight from this adapter's public fields.
 */
package app.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.search.model.Product;

import java.util.ArrayList;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The list is held by reference, so the caller's list and this one are the same object and
     * must not be null. Passing this same list to replaceProducts would leave it empty, because
     * clear runs before addAll.
     */
    public ArrayList<Product> products;

    public SearchResultAdapter(
            Context context,
            ArrayList<Product> arrayList
    ) {
        super();
        this.context = context;
        this.products = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.row_search_item,
                viewGroup,
                false
        );
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // i is the adapter position; the title view is looked up on each bind, since the holder
        // keeps no view references.
        Product product = this.products.get(i);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.txtSearchTitle)).setText(product.getProductName());
        // A new listener is made on each bind with the bound position, so a recycled row opens the
        // product it currently shows.
        holder
                .itemView
                .setOnClickListener(new ProductClickListener(this, i));
    }

    public final void replaceProducts(ArrayList<Product> arrayList) {
        this.products.clear();
        this.products.addAll(arrayList);
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        public SearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
