/*
 * Shows saved addresses in a RecyclerView, one inflated row per Address, and sends taps on parts
 * of each row to an AddressActionListener. onBindViewHolder fills a row and attaches four click
 * listeners. Each listener holds the adapter and the bound position, so it reads the adapter's
 * list and mode when the tap happens, not when the row was bound. The mode field decides whether
 * the edit and delete icons show and whether taps on the whole row are reported.
 */
package app.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.listener.AddressActionListener;
import app.address.model.Address;
import app.util.PrefsManager;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    /**
     * This is the list passed to the constructor, kept by reference rather than copied, so
     * setItemsAndMode also changes the caller's list; every click listener indexes into it.
     */
    public ArrayList<Address> addresses;
    // 0 shows the edit and delete icons; 1 reports taps on a row
    public int mode;
    /**
     * Receives every delete, edit, row and select event raised from the rows.
     */
    public final AddressActionListener onItemClicked;

    /**
     * Every view and listener of the row is set on each call, because a recycled row still carries
     * the icons, text and listeners of the address it showed before.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The detail text has five lines: the stored username, house number with apartment name,
        // landmark, area, then city with pin code. Java string joining prints a null field as the
        // text null.
        Address address = this.addresses.get(position);
        Intrinsics.checkNotNullExpressionValue(address, "arrayList.get(position)");
        // The radio shows the address's own defaultAddress
        // flag, not a selection kept by the adapter.
        if (this.mode == 0) {
            ((ImageView) holder.itemView.findViewById(R.id.imgDelete)).setVisibility(View.VISIBLE);
            ((ImageView) holder.itemView.findViewById(R.id.imgEdit)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.imgDelete)).setVisibility(View.GONE);
            ((ImageView) holder.itemView.findViewById(R.id.imgEdit)).setVisibility(View.GONE);
        }
        ((RadioButton) holder.itemView.findViewById(R.id.rdoSelected)).setChecked(address.isDefaultAddress());
        ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setText(this.addresses.get(position).getAlias());
        ((TextView) holder.itemView.findViewById(R.id.txtAddressDetail))
                .setText(PrefsManager.getInstance().preferences.getString("USERNAME", "") + "\n" + address.getHouseNo() + " "
                + address.getApartmentName() + "\n" + address.getLandmarkName() + "\n" + address.getAreaDetails() + "\n"
                + address.getCity() + " " + address.getPinCode());
        ((ImageView) holder.itemView.findViewById(R.id.imgEdit)).setOnClickListener(new EditClickListener(this, position));
        ((ImageView) holder.itemView.findViewById(R.id.imgDelete)).setOnClickListener(new DeleteClickListener(this, position));
        // The whole-row listener is attached in every mode but only reports taps while mode is 1;
        // the radio area's listener reports a selection in any mode.
        holder.itemView.setOnClickListener(new RowClickListener(this, position));
        ((LinearLayout) holder.itemView.findViewById(R.id.llRadio)).setOnClickListener(new SelectClickListener(this, position));
    }

    /**
     * context is checked for null but not kept; rows are inflated from the parent's context
     * instead.
     */
    public AddressAdapter(Context context, ArrayList<Address> arrayList, AddressActionListener onItemClicked) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        this.addresses = arrayList;
        this.onItemClicked = onItemClicked;
    }

    /**
     * arrayList must be a different object from addresses, because the held list is cleared before
     * the copy; passing it back in would leave the adapter empty.
     */
    public final void setItemsAndMode(ArrayList<Address> arrayList, int mode) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.addresses.clear();
        this.addresses.addAll(arrayList);
        notifyDataSetChanged();
        this.mode = mode;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new AddressViewHolder(v);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.addresses.size();
    }

    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        public AddressViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
