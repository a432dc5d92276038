/*
 * On tap, passes the FavouriteAdapter item at the captured position to removeListener.onResult.
 * The list itself is left unchanged.
 */
package app.product.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveClickListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final int position;

    public RemoveClickListener(FavouriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        FavouriteAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // The item is read at click time, so the callback gets whatever object the list holds at
        // that index then.
        outer.removeListener.onResult(outer.items.get(p));
    }
}
