// Stand-in for AndroidX AppCompat's AppCompatDialog: a plain framework Dialog (base of Material's BottomSheetDialog).
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
