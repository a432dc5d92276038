/*
 * Binds a RecyclerView list of CartItem products to rows inflated from row_add_product_item. Each
 * row shows the name, rating, size, price, struck-through MRP, image, stock state and quantity.
 * Each bind reads either the size chosen by the item's selectedIndex or, for items with no sizes,
 * the item's own fields. Click listeners built on each bind receive this adapter and the row
 * position. VariantSelectionHandler writes a new selectedIndex into products and calls
 * notifyItemChanged, which rebinds that row from the chosen size.
 */
package app.product.adapter;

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

import com.bumptech.glide.Glide;
import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.product.listener.ProductActionListener;
import app.product.model.CartItem;
import kotlin.jvm.internal.Ref;

public final class ProductAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor stores the caller's list reference without copying it. setItems clears and
     * refills this same list, and VariantSelectionHandler indexes it by position.
     */
    public ArrayList<CartItem> products;
    /**
     * Stored as a public final field. onBindViewHolder never calls it directly.
     */
    public final ProductActionListener listener;

    public ProductAdapter(Context context, ArrayList<CartItem> arrayList, ProductActionListener itemClickListner) {
        this.context = context;
        this.products = arrayList;
        this.listener = itemClickListner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_add_product_item, viewGroup, false);
        return new ProductViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    /**
     * Replaces the contents in place, so the same list object stays shared with anything else
     * holding it. Because clear runs before addAll, passing the very list held in products leaves
     * the adapter empty. notifyDataSetChanged then rebinds every visible row.
     */
    public final void setItems(ArrayList<CartItem> arrayList) {
        this.products.clear();
        this.products.addAll(arrayList);
        notifyDataSetChanged();
    }


    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holder shared with the size click listener
        Ref.ObjectRef<CartItem> arrayList = new Ref.ObjectRef<>();
        // Holders are recycled, so each branch below sets every view's text and visibility both
        // ways. Leaving out a set would keep the values from the row the holder last showed.
        CartItem cartItem = products.get(position);
        arrayList.element = cartItem;

        // selectedIndex must lie in 0..sizes.size()-1, or get() throws IndexOutOfBoundsException.
        // The no-size branch prints price and MRP without two-decimal formatting. For example,
        // 49.5 shows as "Rs.49.5" there but as "Rs.49.50" in the size branch below.
        if (arrayList.element.getSizes() != null && arrayList.element.getSizes().size() > 0) {
            // Runs on every bind, so imageId always ends up as the id of the size at
            // selectedIndex. This overrides any imageId written elsewhere, such as by
            // VariantSelectionHandler.
            arrayList.element.setImageId(arrayList.element.getSizes().get(arrayList.element.selectedIndex).getId());
            ((ImageView) holder.itemView.findViewById(R.id.imgDownArrow)).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.txtProductName)).setText(arrayList.element.getName());
            ((TextView) holder.itemView.findViewById(R.id.txtRating)).setText(String.valueOf(arrayList.element.getSizes().get(arrayList.element.selectedIndex).getRating()));
            ((TextView) holder.itemView.findViewById(R.id.txtSize)).setText(arrayList.element.getSizes().get(arrayList.element.selectedIndex).getSizeName());
            TextView textView = (TextView) holder.itemView.findViewById(R.id.txtDisplayPrice);
            // String.format uses the default locale. With an English locale a price of 120 becomes
            // "120.00", so the text reads "Rs.120.00". The MRP below gets the same format but no
            // "Rs." prefix.
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(arrayList.element.getSizes().get(arrayList.element.selectedIndex).getPrice())}, 1));
            textView.setText("Rs." + format);
            TextView textView2 = (TextView) holder.itemView.findViewById(R.id.txtMrp);
            String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(arrayList.element.getSizes().get(arrayList.element.selectedIndex).getMrp())}, 1));
            textView2.setText(format2);
            // Strike through the MRP
            ((TextView) holder.itemView.findViewById(R.id.txtMrp)).setPaintFlags(((TextView) holder.itemView.findViewById(R.id.txtMrp)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Glide loads the size image asynchronously into imgProduct, using the adapter's
            // context rather than the holder's view.
            Glide.with(context).load(arrayList.element.getSizes().get(arrayList.element.selectedIndex).getImage()).into((ImageView) holder.itemView.findViewById(R.id.imgProduct));
            // A quantity of exactly 0 shows the add button and hides the quantity controls. Any
            // other value, negatives included, shows the controls instead.
            if (arrayList.element.getSizes().get(arrayList.element.selectedIndex).quantity == 0) {
                ((TextView) holder.itemView.findViewById(R.id.txtAdditem)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.itemView.findViewById(R.id.raw_ll_manage_qty)).setVisibility(View.GONE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.txtAdditem)).setVisibility(View.GONE);
                ((LinearLayout) holder.itemView.findViewById(R.id.raw_ll_manage_qty)).setVisibility(View.VISIBLE);
            }

            // The stock flag only swaps the llContainer and rlOutStock panels. The quantity views
            // set above are shown or hidden independently of it.
            if (arrayList.element.getSizes().get(arrayList.element.selectedIndex).isInStock()) {
                ((RelativeLayout) holder.itemView.findViewById(R.id.rlOutStock)).setVisibility(View.GONE);
                ((LinearLayout) holder.itemView.findViewById(R.id.llContainer)).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) holder.itemView.findViewById(R.id.rlOutStock)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.itemView.findViewById(R.id.llContainer)).setVisibility(View.GONE);
            }

            ((TextView) holder.itemView.findViewById(R.id.txtTotalQuantity)).setText(String.valueOf(arrayList.element.getSizes().get(arrayList.element.selectedIndex).quantity));

        } else {
            ((ImageView) holder.itemView.findViewById(R.id.imgDownArrow)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.txtProductName)).setText(arrayList.element.getName());
            ((TextView) holder.itemView.findViewById(R.id.txtRating)).setText(String.valueOf(arrayList.element.getRating()));
            ((TextView) holder.itemView.findViewById(R.id.txtSize)).setText(arrayList.element.getSizeName());
            ((TextView) holder.itemView.findViewById(R.id.txtDisplayPrice)).setText("Rs." + arrayList.element.getPrice());
            ((TextView) holder.itemView.findViewById(R.id.txtMrp)).setText(String.valueOf(arrayList.element.getMrp()));
            // Strike through the MRP
            ((TextView) holder.itemView.findViewById(R.id.txtMrp)).setPaintFlags(((TextView) holder.itemView.findViewById(R.id.txtMrp)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Without sizes, the item's own image, quantity and stock flag drive the same
            // show-or-hide rules as the size branch.
            Glide.with(context).load(arrayList.element.getImage()).into((ImageView) holder.itemView.findViewById(R.id.imgProduct));
            if (arrayList.element.quantity == 0) {
                ((TextView) holder.itemView.findViewById(R.id.txtAdditem)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.itemView.findViewById(R.id.raw_ll_manage_qty)).setVisibility(View.GONE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.txtAdditem)).setVisibility(View.GONE);
                ((LinearLayout) holder.itemView.findViewById(R.id.raw_ll_manage_qty)).setVisibility(View.VISIBLE);
            }

            ((TextView) holder.itemView.findViewById(R.id.txtTotalQuantity)).setText(String.valueOf(arrayList.element.quantity));

            if (arrayList.element.isInStock()) {
                ((RelativeLayout) holder.itemView.findViewById(R.id.rlOutStock)).setVisibility(View.GONE);
                ((LinearLayout) holder.itemView.findViewById(R.id.llContainer)).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) holder.itemView.findViewById(R.id.rlOutStock)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.itemView.findViewById(R.id.llContainer)).setVisibility(View.GONE);
            }
        }

        ((TextView) holder.itemView.findViewById(R.id.txtSize)).setOnClickListener(new SizeDialogClickListener(arrayList.element, this, position));
        // Listeners keep the position from this bind. A later notifyItemChanged or
        // notifyDataSetChanged rebinds the row and installs fresh listeners with the current
        // position.
        holder.itemView.setOnClickListener(new OpenFavouriteClickListener(this, position));
        ((TextView) holder.itemView.findViewById(R.id.txtDecrement)).setOnClickListener(new CartClickListener(this, position));

        ((TextView) holder.itemView.findViewById(R.id.txtIncrement)).setOnClickListener(new QuantityIncreaseListener(this, position));
        ((TextView) holder.itemView.findViewById(R.id.txtAdditem)).setOnClickListener(new AddItemClickListener(this, position));
    }


}
