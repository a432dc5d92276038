/*
 * Runnable that opens the edit-profile screen from the dashboard through
 * BaseActivity.openActivity, with false as the second argument; it can be posted wherever a
 * Runnable is accepted.
 */
package app.favourite;

import app.base.BaseActivity;

import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

public final class OpenEditProfileRunnable implements Runnable {
    public final DashBoardActivity activity;

    public final void openEditProfile() {
        BaseActivity this_ = this.activity;
        int flag = DashBoardActivity.DEFAULT_FLAG;
        this_.openActivity(EditProfileActivity.class, false);
    }

    public OpenEditProfileRunnable(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    public void run() {
        this.openEditProfile();
    }
}
