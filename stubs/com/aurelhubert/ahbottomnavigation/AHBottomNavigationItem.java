// Stand-in for the AHBottomNavigation library's com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem: one tab
// (title and icon).
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {
    private final String title;
    private final int drawableRes;

    public AHBottomNavigationItem(String title, int resource) {
        this.title = title;
        this.drawableRes = resource;
    }

    public String getTitle(Context context) {
        return title;
    }

    public Drawable getDrawable(Context context) {
        return context.getDrawable(drawableRes);
    }
}
