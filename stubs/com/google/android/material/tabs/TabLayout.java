// Stand-in for Material's com.google.android.material.tabs.TabLayout: a row of tabs. setupWithViewPager makes one
// tab per page titled by the adapter's getPageTitle, follows the pager's page and the adapter's data changes,
// and a tapped tab turns the pager to its page.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    public static class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public CharSequence getText() {
            return view.getText();
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position, false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        this.viewPager = viewPager;
        // The adapter is read only at this call, while the library also follows a later setAdapter
        // on the pager.
        pagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populate();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // An index out of range throws here, while the library's getTabAt returns null.
        return tabs.get(index);
    }

    private void populate() {
        removeAllViews();
        tabs.clear();
        int count = pagerAdapter != null ? pagerAdapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(pagerAdapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(v -> selectTab(position, true));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(new Tab(i, view));
        }
        if (count > 0) {
            selectTab(viewPager.getCurrentItem(), false);
        }
    }

    private void selectTab(int position, boolean turnPager) {
        for (Tab tab : tabs) {
            boolean on = tab.position == position;
            tab.view.setSelected(on);
            tab.view.setTextColor(on ? Color.BLACK : Color.GRAY);
            tab.view.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            tab.view.setBackgroundColor(on ? 0xFFE0E0E0 : Color.TRANSPARENT);
        }
        if (turnPager) {
            viewPager.setCurrentItem(position);
        }
    }
}
