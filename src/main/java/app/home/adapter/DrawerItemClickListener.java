/*
 * Handles taps on navigation drawer entries by matching the label at the bound position against
 * fixed strings. It assumes the adapter's context is a DashBoardActivity. "Logout" asks for
 * confirmation in an AlertDialog, and "Shop By Category" switches the dashboard and selects bottom
 * tab 1. "Home" is passed to DialogUtils, and other entries close the drawer before opening a
 * screen, directly or through a task posted 250 ms later. A label that matches none of the strings
 * does nothing.
 */
package app.home.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.pelrerio.shoppingapp.dashboard.FavouriteItemActivity;
import com.pelrerio.shoppingapp.orders.OrderListActivity;

import java.util.Objects;

import app.util.CloseDialogClickListener;
import app.util.DialogUtils;
import app.util.LogoutClickListener;

public final class DrawerItemClickListener  implements  View.OnClickListener{
    public final int position;
    public final MenuAdapter adapter;

    public DrawerItemClickListener(MenuAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MenuAdapter adapter = this.adapter;
        // String.equals is exact and case-sensitive, so renaming a menu label without changing it
        // here leaves that entry inert.
        if (adapter.items.get(position).equals("Logout")) {
            DashBoardActivity activity = ((DashBoardActivity) adapter.context);
            Objects.requireNonNull(activity);


            // Any exception while building or showing the dialog is printed and ignored, so
            // nothing further happens on that tap.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = activity.getResources().getString(R.string.app_name);
                builder.setTitle(title);
                builder.setMessage("Are you sure want to logout?");
                // "Yes" hands off to LogoutClickListener with the activity, and "No" uses
                // CloseDialogClickListener.
                LogoutClickListener logoutClickListener = new LogoutClickListener(activity);
                builder.setPositiveButton("Yes", logoutClickListener);
                CloseDialogClickListener closeDialogClickListener = new CloseDialogClickListener();
                builder.setNegativeButton("No", closeDialogClickListener);
                builder.create().show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (adapter.items.get(position).equals("Shop By Category")) {
            ((DashBoardActivity) adapter.context).showShopByCategory();
            ((DashBoardActivity) adapter.context).getBottomNavigation().setCurrentItem(1);
            ((DashBoardActivity) adapter.context).closeDrawer();
        } else if (adapter.items.get(position).equals("Home")) {
            DialogUtils.navigateToDashboard((DashBoardActivity) adapter.context);
        } else if (adapter.items.get(position).equals("Save Items")) {
            ((DashBoardActivity) adapter.context).closeDrawer();
            adapter.context.startActivity(new Intent(adapter.context, FavouriteItemActivity.class));
        } else if (adapter.items.get(position).equals("My Orders")) {
            ((DashBoardActivity) adapter.context).closeDrawer();
            adapter.context.startActivity(new Intent(adapter.context, OrderListActivity.class));
        } else if (adapter.items.get(position).equals("Customer Service")) {
            ((DashBoardActivity) adapter.context).closeDrawer();
            // The web-page tasks run 250 ms after closeDrawer is called. The Handler binds to the
            // looper of the thread running onClick, the UI thread, so the task starts the activity
            // there.
            new Handler().postDelayed(new ContactUsTask(adapter, position), 250);
        } else if (adapter.items.get(position).equals("Privacy Policy")) {
            ((DashBoardActivity) adapter.context).closeDrawer();
            new Handler().postDelayed(new PrivacyPolicyTask(adapter, position), 250);
        } else if (adapter.items.get(position).equals("FAQs")) {
            ((DashBoardActivity) adapter.context).closeDrawer();
            new Handler().postDelayed(new FaqOpenTask(adapter, position), 250);
        }
    }
}
