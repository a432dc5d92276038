/*
 * Applies a category list reply to CategoryFragment's screen. A success with rows stores the
 * reply's list on the fragment and copies it into the fragment's adapter. An empty or failed reply
 * puts "No item found" in the title field, while onStatusChange puts the message there instead.
 * Both entry points stop at once when the fragment has no view.
 */
package app.dashboard.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;

import app.network.ItemCallback;
import app.model.category.CategoryModel;
import app.model.category.CategoryResponse;
import app.adapter.category.CategoryAdapter;

import java.util.ArrayList;

/**
 * Fills CategoryFragment's list from a CategoryResponse. Every path hides the progress bar first,
 * unless the user has already left the tab.
 */
public final class CategoryListCallback implements ItemCallback {

    /**
     * Supplies the view, the category list and the adapter that each reply updates.
     */
    public final CategoryFragment fragment;

    /**
     * The message goes into the title field, but its visibility is not changed here, so it shows
     * only if already visible.
     */
    @Override
    public void onStatusChange(String msg, int code, int requestCode) {
        // A user who left the tab before the reply has no list to fill.
        if (fragment.getView() == null) {
            return;
        }

        ((ProgressBar)fragment.getView().findViewById(R.id.progressBar)).setVisibility(View.GONE);
        ((TextView)fragment.getView().findViewById(R.id.txtTitle)).setText(msg);

    }

    @Override
    public void onItemAction(Object obj, int requestCode) {
        // The cast comes before the view check, so obj must be a CategoryResponse even when the
        // view is gone.
        CategoryResponse response = (CategoryResponse) obj;
        if (fragment.getView() == null) {
            return;
        }

        ((ProgressBar)fragment.getView().findViewById(R.id.progressBar)).setVisibility(View.GONE);

        // A failed reply gets the same text as an empty one; its message is not shown.
        if (response.isSuccess()) {
            // Null or empty data counts as no items, and the adapter keeps whatever rows it had
            // before.
            if (response.getData() == null || response.getData().size() <= 0) {
                (fragment.getView().findViewById(R.id.txtTitle)).setVisibility(View.VISIBLE);
                ((TextView)fragment.getView().findViewById(R.id.txtTitle)).setText("No item found");
                return;
            }
            ((TextView)fragment.getView().findViewById(R.id.txtTitle)).setVisibility(View.GONE);
            // The fragment's list is replaced and then copied into the adapter's own list.
            // Clearing that list first keeps repeated loads from duplicating rows.
            fragment.categories = response.getData();

            CategoryAdapter categoryAdapter = fragment.adapter;
            ArrayList<CategoryModel> arrayList = fragment.categories;
            categoryAdapter.categories.clear();
            categoryAdapter.categories.addAll(arrayList);
            // Redraws every row, since the whole list was replaced.
            categoryAdapter.notifyDataSetChanged();

        } else {
            ((TextView)fragment.getView().findViewById(R.id.txtTitle)).setVisibility(View.VISIBLE);
            ((TextView)fragment.getView().findViewById(R.id.txtTitle)).setText("No item found");
        }
    }

    /**
     * The fragment's adapter must already be set when a reply with rows arrives, because it is
     * used without a null check.
     */
    public CategoryListCallback(CategoryFragment categoryFragment) {

        this.fragment = categoryFragment;
    }
}
