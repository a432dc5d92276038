/*
 * Common base for screens. It reads the login flag once at creation, keeps one lazily built
 * full-screen loading dialog, and shows toasts tinted by kind. It also offers a login-required
 * dialog and a helper that opens another screen and can close this one.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelrerio.shopperzIndia.R;

import app.util.DismissClickListener;
import app.util.LoginRedirectClickListener;
import app.util.PrefsManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * Read only in onCreate from the ISLOGIN preference, defaulting to false; it is not refreshed
     * in onResume, so a later login is seen only when the activity is recreated.
     */
    public boolean loggedIn;
    /**
     * Built on the first setLoaderVisible call and reused afterwards; getLoaderVisible returns
     * false until then.
     */
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loggedIn = PrefsManager.getInstance().prefs.getBoolean("ISLOGIN", false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void hideSoftKeyboard(View view) {
        // Any view attached to this window works, since only its window token is used.
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setLoaderVisible(boolean visible) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this, R.style.AppTheme);
                // Back press cannot close the loader; only setLoaderVisible(false) dismisses it.
                loadingDialog.setCancelable(false);
                loadingDialog.setContentView(R.layout.loader_layout);
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    // -1 by -1 is MATCH_PARENT for both sides, and a colour of 0 is fully
                    // transparent, so only the loader layout shows over the screen.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
            }

            // Failures such as showing the dialog after the activity has finished are caught and
            // only printed.
            if (visible)
                loadingDialog.show();
            else
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getLoaderVisible() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showInfoToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // Places the toast at the top, 20 pixels down from the edge.
        toast.setGravity(Gravity.TOP, 0, 20);
        View toastView = toast.getView(); //This'll return the default View of the Toast.

        // Text toasts have no view on targetSdk 30+; style it only when there is one.
        if (toastView != null) {
        // SRC_IN tints the default background shape with the colour; the info toast uses
        // colorPrimaryDark, while the warning toast uses black.
        toastView.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);

        TextView toastMessage = toastView.findViewById(android.R.id.message);
        toastMessage.setTextColor(Color.WHITE);
        }
        toast.show();
    }

    public void showWarningToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 20);
        View toastView = toast.getView(); //This'll return the default View of the Toast.

        // Text toasts have no view on targetSdk 30+; style it only when there is one.
        if (toastView != null) {
        toastView.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);

        TextView toastMessage = toastView.findViewById(android.R.id.message);
        toastMessage.setTextColor(Color.WHITE);
        }
        toast.show();
    }

    public void showAuthDialog() {
        String title = getResources().getString(R.string.authentication_required);
        String message = getResources().getString(R.string.authentication_msg);

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            // OK hands the activity to LoginRedirectClickListener, and Cancel uses the single
            // shared DismissClickListener instance.
            DialogInterface.OnClickListener positiveListener = new LoginRedirectClickListener(this);
            builder.setPositiveButton("OK", positiveListener);
            DialogInterface.OnClickListener negativeListener = DismissClickListener.INSTANCE;
            builder.setNegativeButton("Cancel", negativeListener);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With finishCurrent true, this screen leaves the back stack, so Back from the new screen does
     * not return here.
     */
    public void openActivity(Class<?> nextClass, boolean finishCurrent) {
        startActivity(new Intent(this, nextClass));
        if (finishCurrent) {
            finish();
        }
    }
}
