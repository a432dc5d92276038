/*
 * Click listener for a product row's remove button. It sends "SUB" for the bound position to the
 * adapter's changeQuantity and checks nothing itself first.
 */
package app.home.adapter;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {

    public final HorizontalProductAdapter adapter;
    public final int position;


    public RemoveItemClickListener(HorizontalProductAdapter homeAdapter, int index) {
        this.adapter = homeAdapter;
        this.position = index;
    }

    @Override
    public final void onClick(View it) {
        adapter.changeQuantity(adapter.items.get(position), position, "SUB");
    }
}
