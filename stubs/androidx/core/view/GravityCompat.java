// Stand-in for AndroidX core's GravityCompat: the gravity constant callers use.
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;
}
