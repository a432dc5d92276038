/*
 * Runnable that opens the address list screen from the dashboard through
 * BaseActivity.openActivity, with false as the second argument; it can be posted wherever a
 * Runnable is accepted.
 */
package app.favourite;

import app.base.BaseActivity;

import com.pelrerio.shoppingapp.addaddress.AddressListActivity;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

public final class OpenAddressListRunnable implements Runnable {
    public final DashBoardActivity activity;

    public final void openAddressList() {
        BaseActivity this_ = this.activity;
        int flag = DashBoardActivity.DEFAULT_FLAG;
        this_.openActivity(AddressListActivity.class, false);
    }

    public OpenAddressListRunnable(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    public void run() {
        this.openAddressList();
    }
}
