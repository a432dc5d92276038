/*
 * Click handler for a category row: it toggles that row's expanded flag in the adapter's list and
 * asks the adapter to rebind every row, which is how CategoryAdapter shows or hides the nested
 * sub-category list.
 */
package app.adapter.category;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    // Expands or collapses the clicked category and redraws the list.
    public final void toggleCategory() {
        CategoryAdapter this_ = this.adapter;
        int index = this.position;
        if (this_.categories.get(index).expanded) {
            this_.categories.get(index).expanded = false;
        } else {
            this_.categories.get(index).expanded = true;
        }

        // A full refresh is used, so all rows are rebound, not just the toggled one.
        this_.notifyDataSetChanged();
    }

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        this.toggleCategory();
    }
}
