// Stand-in for AndroidX androidx.recyclerview.widget.GridLayoutManager: a vertical grid of spanCount equal
// columns, laid out by the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        // A spanCount below 1 is stored as given here, whereas the real GridLayoutManager throws
        // IllegalArgumentException for it.
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
