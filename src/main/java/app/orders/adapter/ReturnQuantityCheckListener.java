/*
 * Checkbox handler for a return row: it stores the new checked state in the item's selected flag
 * and redraws that row, so its quantity controls appear or hide.
 */
package app.orders.adapter;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnQuantityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ReturnItemsAdapter adapter;
    public final int position;

    public ReturnQuantityCheckListener(ReturnItemsAdapter returnItemsAdapter, int i) {
        this.adapter = returnItemsAdapter;
        this.position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNull(buttonView);
        // Only react to changes made by the user, not to programmatic setChecked calls
        if (buttonView.isPressed()) {
           ReturnItemsAdapter returnItemsAdapter = this.adapter;

            returnItemsAdapter.items.get(
                    this.position).selected = isChecked;

            // notifyItemChanged rebinds only this row, which reattaches its listeners and sets the
            // quantity layout's visibility from the updated flag.
            this.adapter.notifyItemChanged(this.position);

        }
    }
}
