/*
 * Reports a tap on a row's delete icon: it takes the address at the stored position from the
 * adapter's list and hands it to the adapter's listener as a deletion.
 */
package app.address.adapter;

import android.view.View;

import app.address.listener.AddressActionListener;
import app.address.model.Address;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final int position;

    public DeleteClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        AddressActionListener listener = this.adapter.onItemClicked;
        // The position was fixed when the row was bound, so it must still be inside the list when
        // the tap arrives, or get throws.
        Address address = this.adapter.addresses.get(this.position);
        Intrinsics.checkNotNullExpressionValue(address, "arrayList.get(position)");
        listener.onAddressDeleted(address);
    }
}
