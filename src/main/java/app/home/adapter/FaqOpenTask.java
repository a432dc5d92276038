/*
 * Runnable that opens WebviewActivity with the url extra "FAQ" and the drawer label at the given
 * position as the title. DrawerItemClickListener posts it 250 ms after closing the drawer.
 */
package app.home.adapter;

import android.content.Intent;

import com.pelrerio.shoppingapp.webview.WebviewActivity;

public final class FaqOpenTask implements Runnable{
    public final MenuAdapter adapter;
    public final int position;

    public FaqOpenTask(MenuAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }


    @Override
    public final void run() {
        adapter.context.startActivity(new Intent(adapter.context, WebviewActivity.class).putExtra("url", "FAQ").putExtra("title", adapter.items.get(position)));
    }

}
