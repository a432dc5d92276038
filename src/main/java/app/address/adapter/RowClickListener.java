/*
 * Reports a tap on a whole address row to the adapter's listener, but only while the adapter's
 * mode is 1. In any other mode the tap does nothing.
 */
package app.address.adapter;

import android.view.View;

import app.address.listener.AddressActionListener;
import app.address.model.Address;

import kotlin.jvm.internal.Intrinsics;

public final class RowClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final int position;

    public RowClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        // mode is read when the tap happens, not when the row was bound, so a mode change takes
        // effect on the next tap even before a rebind.
        if (this.adapter.mode == 1) {
            AddressActionListener listener = this.adapter.onItemClicked;
            Address address = this.adapter.addresses.get(this.position);
            Intrinsics.checkNotNullExpressionValue(address, "arrayList.get(position)");
            listener.onAddressRowClicked(address);
        }
    }
}
