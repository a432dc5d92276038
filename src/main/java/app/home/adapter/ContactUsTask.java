/*
 * Runnable that opens WebviewActivity with "ContactUs" as the url extra. It uses the drawer label
 * at the given position as the title, and DrawerItemClickListener posts it with a delay.
 */
package app.home.adapter;

import android.content.Intent;

import com.pelrerio.shoppingapp.webview.WebviewActivity;

public final class ContactUsTask implements Runnable {

    public final MenuAdapter adapter;

    public final int position;

     public ContactUsTask(MenuAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.context.startActivity(new Intent(adapter.context, WebviewActivity.class).putExtra("url", "ContactUs").putExtra("title", adapter.items.get(position)));
    }
}
