/*
 * Slides a bottom bar out of view while content scrolls down and back in when it scrolls up,
 * acting as the CoordinatorLayout behavior of that bar.
 */
package com.pelrerio.shoppingapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior {

    public BottomNavigationBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in an XML layout
     * attribute.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Positive dy moves the view down by its own height, off screen; negative dy restores it; zero
     * does nothing.
     */
    public void animateBottomBar(View view, int dy) {
        if (dy < 0) {
            view.animate().translationY(0);
        } else if (dy > 0) {
            view.animate().translationY(view.getHeight());
        }
    }

    public boolean isFrameLayout(View view){
        return view instanceof FrameLayout;
    }

    public boolean isVerticalScroll(int axes){
        // Exact equality means a scroll reporting both axes is not followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        return isVerticalScroll(axes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child,
                               View target, int dx, int dy,
                               int[] consumed) {
        // Nothing is written to consumed, so the scrolling view still receives the whole dy.
        animateBottomBar(child, dy);


    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
       return isFrameLayout(dependency);
    }

}
