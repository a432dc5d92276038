/*
 * Runnable that opens WebviewActivity with the url extra "privacy-policy" and the drawer label at
 * the given position as the title. DrawerItemClickListener posts it 250 ms after closing the
 * drawer.
 */
package app.home.adapter;

import android.content.Intent;

import com.pelrerio.shoppingapp.webview.WebviewActivity;

public final class PrivacyPolicyTask  implements Runnable {

    public final int position;
    public final MenuAdapter adapter;

    public PrivacyPolicyTask(MenuAdapter menuAdapter, int i) {
        this.adapter = menuAdapter;
        this.position = i;
    }


    @Override
    public final void run() {
        adapter.context.startActivity(new Intent(adapter.context, WebviewActivity.class).putExtra("url", "privacy-policy").putExtra("title", adapter.items.get(position)));
    }
}
