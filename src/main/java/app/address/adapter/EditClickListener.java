/*
 * Reports a tap on a row's edit icon by passing the address at the stored position in the
 * adapter's list to the adapter's listener as an edit.
 */
package app.address.adapter;

import android.view.View;

import app.address.listener.AddressActionListener;
import app.address.model.Address;

import kotlin.jvm.internal.Intrinsics;

public final class EditClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final int position;

    public EditClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        AddressActionListener listener = this.adapter.onItemClicked;
        // The lookup happens at tap time, so it returns whatever address now sits at the bound
        // position; that position must still be inside the list.
        Address address = this.adapter.addresses.get(this.position);
        Intrinsics.checkNotNullExpressionValue(address, "arrayList.get(position)");
        listener.onAddressEdited(address);
    }
}
