/*
 * Reports a tap on a row's radio area as a selection in every mode. It passes the listener both
 * the address at the stored position and that position.
 */
package app.address.adapter;

import android.view.View;

import app.address.listener.AddressActionListener;
import app.address.model.Address;

import kotlin.jvm.internal.Intrinsics;

public final class SelectClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final int position;

    public SelectClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        AddressActionListener listener = this.adapter.onItemClicked;
        Address address = this.adapter.addresses.get(this.position);
        Intrinsics.checkNotNullExpressionValue(address, "arrayList.get(position)");
        // Nothing here changes the radio's checked state; the radio shows only the address's
        // default flag, read again at the next bind.
        listener.onAddressSelected(address, this.position);
    }
}
