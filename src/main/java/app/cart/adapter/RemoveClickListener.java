/*
 * Hands the summary entry at the bind-time position to the adapter's ItemCallback through
 * onItemUpdated, which is how a remove tap is reported.
 */
package app.cart.adapter;

import android.view.View;

public final class RemoveClickListener implements View.OnClickListener
{
    public final CartSummaryAdapter adapter;
    public final int position;


    @Override
    public final void onClick(View view)
    {
        adapter.listener.onItemUpdated(adapter.items.get(position));
    }

    public RemoveClickListener(CartSummaryAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
