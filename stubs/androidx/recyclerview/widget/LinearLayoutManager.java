// Stand-in for AndroidX androidx.recyclerview.widget.LinearLayoutManager: a vertical or horizontal list. The
// RecyclerView stand-in lays the rows out by its orientation; this class scrolls to a row and reports the first
// visible one.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int pendingOffset;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The orientation is stored unchecked and reverseLayout is ignored here, whereas the real
        // LinearLayoutManager throws IllegalArgumentException for an orientation other than
        // HORIZONTAL or VERTICAL and lays the rows out from the end when reverseLayout is true.
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    /** Scrolls so that the row at position starts offset pixels from the list's start (after the next layout). */
    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    /** The first row that is at least partly on screen, or NO_POSITION when nothing is laid out. */
    public int findFirstVisibleItemPosition() {
        RecyclerView rv = recyclerView;
        if (rv == null || !rv.isLaidOut()) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = 0; i < rv.holderCount(); i++) {
            View v = rv.holderAt(i).itemView;
            int end = orientation == VERTICAL ? v.getBottom() - rv.getScrollY() : v.getRight() - rv.getScrollX();
            if (end > 0) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Called by RecyclerView after laying out rows that end at contentEnd. */
    void applyPendingScroll(int contentEnd) {
        RecyclerView rv = recyclerView;
        if (pendingPosition == RecyclerView.NO_POSITION || rv == null) {
            return;
        }
        RecyclerView.ViewHolder holder = rv.holderAt(pendingPosition);
        pendingPosition = RecyclerView.NO_POSITION;
        if (holder == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        boolean vertical = orientation == VERTICAL;
        int start = vertical ? holder.itemView.getTop() - lp.topMargin : holder.itemView.getLeft() - lp.leftMargin;
        int max = Math.max(0, contentEnd - (vertical ? rv.getHeight() : rv.getWidth()));
        int target = Math.max(0, Math.min(max, start - pendingOffset));
        rv.scrollTo(vertical ? 0 : target, vertical ? target : 0);
    }
}
