/*
 * Sets up the login screen as two tabs, Login and Signup, shown in a ViewPager linked to a
 * TabLayout. onCreate initialises Firebase and enables messaging auto-init. It then attaches
 * LoginPagerAdapter and asks Firebase for the instance id, passing the result to the shared
 * TokenLogListener. LoginPagerAdapter maps position 0 to LoginFragment and every other position to
 * CheckMobileFragment.
 */
package com.pelrerio.shoppingapp.prelogin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelrerio.shopperzIndia.R;

import androidx.fragment.app.FragmentPagerAdapter;

import app.base.BaseActivity;
import app.prelogin.callbacks.TokenLogListener;
import app.login.CheckMobileFragment;
import app.login.LoginFragment;

public final class LoginActivity extends BaseActivity{

    public LoginPagerAdapter loginCollectionPagerAdapter;

    public static final int DEFAULT_TAB_INDEX = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Firebase is initialised before the messaging and instance id calls below, which depend
        // on it.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.loginCollectionPagerAdapter = new LoginPagerAdapter(supportFragmentManager);
        ((ViewPager) this.findViewById(R.id.pager)).setAdapter(this.loginCollectionPagerAdapter);
        ((TabLayout) this.findViewById(R.id.tab_layout)).setupWithViewPager((ViewPager) this.findViewById(R.id.pager));
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TokenLogListener.instance);
    }

    public static final class LoginPagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            // Fixed at two pages, so every position below this count must get a title from getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Any position other than 0 is titled Signup, matching getItem.
            if (i == 0) {
                return "Login";
            }
            // A signup fragment instance is created here but not used
            new CheckMobileFragment();
            return "Signup";
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when the manager has no fragment for the
            // position yet, so a new instance is built once per page rather than on every swipe.
            return i == 0 ? new LoginFragment() : new CheckMobileFragment();
        }

        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
