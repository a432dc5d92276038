/*
 * Gathers stateless helpers for screens: text input filters, alert dialogs wired to the shared
 * click listeners, date formatting, dashboard navigation and a connectivity check. The two filters
 * are public static objects that any number of fields can share.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DialogUtils {

    /**
     * Rejects the whole insertion if any typed or pasted char is whitespace. Returning an empty
     * string drops the new text and returning null keeps it, so pasting "ab c" inserts nothing
     * rather than "abc".
     */
    public static InputFilter NO_WHITESPACE_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Applies the same all-or-nothing rule to chars of type SURROGATE or OTHER_SYMBOL. Either half
     * of a surrogate pair counts, so any char outside the Basic Multilingual Plane blocks the
     * insertion.
     */
    public static InputFilter NO_SPECIAL_CHARS_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int value = Character.getType(source.charAt(i));
                if (value == Character.SURROGATE || value == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * The OK button is ExitAppClickListener, so pressing it ends the whole process. Any exception
     * while building or showing the dialog is printed and swallowed.
     */
    public static void showAlert(Context context, String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNeutralButton("OK", ExitAppClickListener.INSTANCE);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showAlert, the button's action is the caller's; a null listener gives a button that
     * only closes the dialog.
     */
    public static void showAlertWithListener(Activity activity, String title, String message, DialogInterface.OnClickListener cancelClick) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton("OK", cancelClick);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats epoch milliseconds as dd/MM/yyyy in the default time zone, so 0 gives 01/01/1970
     * where that zone is UTC; any exception yields an empty string.
     */
    public static String formatDate(long value) {
        try {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(value);
            instance.get(Calendar.DAY_OF_MONTH);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(value));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Finishes the caller first, then starts the dashboard with flags that clear the task, so Back
     * from the dashboard cannot return to earlier screens.
     */
    public static void navigateToDashboard(Activity activity) {
        activity.finish();
        Intent intent = new Intent(activity, DashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * True whenever an active network is reported, which does not prove that the network reaches
     * the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Only shows the message, and the caller decides when the limit is hit; 5 gives "Can not add
     * more than 5 items for this product".
     */
    public static void showMaxItemsToast(Context context, int maxNumberOfItemsAllowedInCart) {
        Toast.makeText(context, "Can not add more than " + maxNumberOfItemsAllowedInCart + " items for this product", Toast.LENGTH_SHORT).show();
    }
}
