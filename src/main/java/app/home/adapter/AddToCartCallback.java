package app.home.adapter;

import android.widget.Toast;

import app.network.ItemCallback;
import app.event.IntPair;
import app.state.ToggleState;

/**
 * Reply handler for one quantity change. It holds the row position, the requested total and the
 * product key passed to it.
 */
public final class AddToCartCallback implements ItemCallback {
    public final int position;
    public final int quantity;
    public final int productId;

    @Override
    public void onStatusChange(String str, int i, int i1) {

        n.a.a.c.b().f(new ToggleState(false));
        Toast.makeText(this.adapter.context, str, Toast.LENGTH_LONG).show();
    }

    public AddToCartCallback(HorizontalProductAdapter horizontalProductAdapter, int i, int i2, int i3) {
        this.adapter = horizontalProductAdapter;
        this.position = i;
        this.quantity = i2;
        this.productId = i3;
    }

    public final HorizontalProductAdapter adapter;

    @Override
    public void onSuccess(Object obj, int i) {
        f.e.c.i_2 jsonResponse = (f.e.c.i_2) obj;

        n.a.a.c.b().f(new ToggleState(false));
        if (jsonResponse.d().g("success").a()) {

            // The local quantity changes only when the reply reports success, so a failed call
            // leaves the row as it was.
            this.adapter.items.get(this.position).quantity = this.quantity;
            n.a.a.c.b().f(new IntPair(this.quantity, this.productId));
            this.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this.adapter.context, jsonResponse.d().g("message").f(), Toast.LENGTH_LONG).show();
        }
    }
}
