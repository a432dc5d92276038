/*
 * Shows product cards in a RecyclerView. Each card shows the name, price, struck-through MRP,
 * image and current cart quantity. Taps on a card's controls reach click listeners that hold this
 * adapter and the row position. Quantity changes go to the server through changeQuantity, and
 * AddToCartCallback writes the confirmed quantity back into items and refreshes the list. The
 * adapter and its callbacks share the items list and the quantity field of each item.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.network.ApiClient;
import app.home.dashboard.model.BannerItem;
import app.state.ToggleState;
import app.util.PrefsManager;

import java.util.ArrayList;

public final class HorizontalProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with AddToCartCallback, which writes the quantity of an item by position and then
     * calls notifyDataSetChanged.
     */
    public ArrayList<BannerItem> items;
    public Context context;


    public HorizontalProductAdapter(Context context, ArrayList<BannerItem> arrayList) {
        super();
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        // Views are found again on every bind rather than cached in the holder, so each call sets
        // every view again, including both visibility branches.
        final BannerItem item = items.get(pos);

        ((TextView) productViewHolder.itemView.findViewById(R.id.txtProductName)).setText(item.getBannerName());
        String str = item.getRate();
        ((TextView) productViewHolder.itemView.findViewById(R.id.txtDisplayPrice)).setText("Rs." + str);
        ((TextView) productViewHolder.itemView.findViewById(R.id.txtMrp)).setText(item.getMrp().toString());
        ((TextView) productViewHolder.itemView.findViewById(R.id.txtMrp)).setPaintFlags(((TextView) productViewHolder.itemView.findViewById(R.id.txtMrp)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        com.bumptech.glide.Glide.with(context).load(item.getBannerImage()).into((ImageView) productViewHolder.itemView.findViewById(R.id.imgProduct));

        // A quantity of zero shows only the Add button; any other value hides it and shows the
        // quantity stepper.
        if (item.quantity == 0) {

            ((TextView) productViewHolder.itemView.findViewById(R.id.txtAdditem)).setVisibility(View.VISIBLE);
            ((LinearLayout) productViewHolder.itemView.findViewById(R.id.raw_ll_manage_qty)).setVisibility(View.GONE);
        } else {
            ((TextView) productViewHolder.itemView.findViewById(R.id.txtAdditem)).setVisibility(View.GONE);
            ((LinearLayout) productViewHolder.itemView.findViewById(R.id.raw_ll_manage_qty)).setVisibility(View.VISIBLE);
        }
        ((TextView) productViewHolder.itemView.findViewById(R.id.txtTotalQuantity)).setText(String.valueOf(item.quantity));

        // Items that do not allow adding show the out-of-stock overlay in place of the whole
        // control container.
        if (item.isAllowToAdd()) {
            ((RelativeLayout) productViewHolder.itemView.findViewById(R.id.rlOutStock)).setVisibility(View.GONE);
            ((LinearLayout) productViewHolder.itemView.findViewById(R.id.llContainer)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) productViewHolder.itemView.findViewById(R.id.rlOutStock)).setVisibility(View.VISIBLE);
            ((LinearLayout) productViewHolder.itemView.findViewById(R.id.llContainer)).setVisibility(View.GONE);
        }

        // Each bind gives every control a new listener that holds this adapter and the current
        // pos, so recycled views never keep an old position.
        productViewHolder.itemView.findViewById(R.id.imgProduct).setOnClickListener(new ProductDetailClickListener(this, pos));

        productViewHolder.itemView.findViewById(R.id.txtDecrement).setOnClickListener(new RemoveItemClickListener(this, pos));

        productViewHolder.itemView.findViewById(R.id.txtIncrement).setOnClickListener(new AddItemClickListener(item, this, pos));

        productViewHolder.itemView.findViewById(R.id.txtAdditem).setOnClickListener(new AddItemButtonListener(item, this, pos));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_home_horyzontal_product, viewGroup, false);
        return new ProductViewHolder(v);
    }

    /**
     * Any op other than "SUB" counts as an increment. For example, quantity 2 with "SUB" sends 1
     * and quantity 2 with "ADD" sends 3. The item itself is left unchanged here.
     */
    public final void changeQuantity(BannerItem bannerModel, int position, String op) {
        // Paired with ToggleState(false), which AddToCartCallback posts on both success and
        // failure.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleState(true));


        int productId = bannerModel.getTargetKey();
        int total_quantity = bannerModel.quantity;
        if (op.equals("SUB")) {
            total_quantity--;

        } else {
            total_quantity++;

        }


        // The user id comes from shared preferences under the key "USERID".
        String userid = PrefsManager.getInstance().prefs.getString("USERID", "");
        // The computed total is sent with the fixed action "ADD" in both directions, so the server
        // receives an absolute quantity rather than a change.
        ApiClient.updateCart(userid, total_quantity, productId, "ADD", new AddToCartCallback(this, position, total_quantity, productId));
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }
}
