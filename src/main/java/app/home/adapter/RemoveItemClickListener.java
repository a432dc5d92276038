package app.home.adapter;

import android.view.View;

import app.home.dashboard.model.BannerItem;

public final class RemoveItemClickListener implements View.OnClickListener {

    public final HorizontalProductAdapter adapter;
    public final int position;


    public RemoveItemClickListener(HorizontalProductAdapter homeAdapter, int index) {
        this.adapter = homeAdapter;
        this.position = index;
    }

    @Override
    public final void onClick(View it) {
        HorizontalProductAdapter productAdapter = adapter;
        Object obj = productAdapter.items.get(position);
        // No lower-bound check is made here. "SUB" is requested at any quantity, unlike the add
        // listeners' maxSelection check.
        productAdapter.changeQuantity((BannerItem) obj, position, "SUB");
    }
}
