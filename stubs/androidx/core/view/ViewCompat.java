// Stand-in for AndroidX core's ViewCompat: the nested-scroll axis constant callers use.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static final int SCROLL_AXIS_VERTICAL = View.SCROLL_AXIS_VERTICAL;
}
