// Stand-in for the AHBottomNavigation library's com.aurelhubert.ahbottomnavigation.AHBottomNavigation: a bottom bar
// with one tab per item (icon over title, a count badge; titles always show), a selected tab drawn in the accent
// colour, and a listener told when a tab is picked.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's bar, which is a FrameLayout, this stub's bar is a LinearLayout.
 */
public class AHBottomNavigation extends LinearLayout {
    public enum TitleState { ALWAYS_SHOW }

    public interface OnTabSelectedListener {
        /** Returns whether the tab may become the selected one. */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int accentColor = 0xFF2196F3;
    private int inactiveColor = 0xFF747474;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);
        FrameLayout cell = new FrameLayout(getContext());
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setTag(item.getDrawable(getContext()));
        cell.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(0xFFF44336);
        badge.setVisibility(GONE);
        cell.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        cell.setOnClickListener(v -> setCurrentItem(position, true));
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        titles.add(title);
        badges.add(badge);
        refreshItems();
    }

    /** The bar never hides on scroll in this stand-in, so there is nothing to turn off. */
    public void setBehaviorTranslationEnabled(boolean behaviorTranslationEnabled) {
    }

    /** Items carry no colours of their own here, so the bar always uses the default background colour. */
    public void setColored(boolean colored) {
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Titles always show here, which is the state the app asks for. */
    public void setTitleState(TitleState titleState) {
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        refreshItems();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        refreshItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /** Selects a tab; with useCallback the listener is told first and may refuse a change of tab. */
    public void setCurrentItem(int position, boolean useCallback) {
        // This stub has no bounds check, so an out-of-range position is stored and no tab shows as
        // selected. The library logs a warning for a position past the last item and keeps the
        // current tab.
        boolean wasSelected = position == currentItem;
        if (useCallback && tabSelectedListener != null) {
            boolean allowed = tabSelectedListener.onTabSelected(position, wasSelected);
            if (!allowed && !wasSelected) {
                return;
            }
        }
        currentItem = position;
        refreshItems();
    }

    /** Shows count on the tab's badge; 0 hides the badge. */
    public void setNotification(int count, int itemPosition) {
        TextView badge = badges.get(itemPosition);
        badge.setText(count == 0 ? "" : String.valueOf(count));
        badge.setVisibility(count == 0 ? GONE : VISIBLE);
    }

    private void refreshItems() {
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            TextView title = titles.get(i);
            title.setText(items.get(i).getTitle(getContext()));
            title.setTextColor(color);
            title.setSelected(selected);
            Drawable icon = ((Drawable) title.getTag()).mutate();
            icon.setTint(color);
            title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }
}
