// Stand-in for AndroidX ViewPager: keeps the current page and one page on each side instantiated through its
// PagerAdapter, lays the pages side by side and scrolls to the current one; setCurrentItem tells the page change
// listeners. No touch paging (pages change through setCurrentItem).
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final class Page {
        final Object object;
        final int position;

        Page(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private static final int OFFSCREEN_PAGES = 1;

    private PagerAdapter adapter;
    private int currentItem;
    private final ArrayList<Page> pages = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            for (Page page : pages) adapter.destroyItem(this, page.position, page.object);
            adapter.finishUpdate(this);
            pages.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        boolean changed = item != currentItem;
        // The item is stored as given here, whereas the real ViewPager first clamps it to
        // 0..count-1; for example, -1 here scrolls to minus one page width.
        currentItem = item;
        populate();
        // The pager jumps straight to the page, and only onPageSelected is called; the real
        // ViewPager scrolls smoothly once it has been laid out and also reports onPageScrolled and
        // onPageScrollStateChanged.
        scrollTo(currentItem * getWidth(), 0);
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        // Only pages at or past the new count are destroyed, whereas the real ViewPager asks the
        // adapter's getItemPosition for each page and moves or destroys it by the answer.
        for (int i = pages.size() - 1; i >= 0; i--) {
            Page page = pages.get(i);
            if (page.position >= count) {
                adapter.destroyItem(this, page.position, page.object);
                pages.remove(i);
            }
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        populate();
        requestLayout();
    }

    /** Instantiates the pages within OFFSCREEN_PAGES of the current one and destroys the others. */
    private void populate() {
        int count = adapter.getCount();
        int first = Math.max(0, currentItem - OFFSCREEN_PAGES);
        int last = Math.min(count - 1, currentItem + OFFSCREEN_PAGES);
        for (int i = pages.size() - 1; i >= 0; i--) {
            Page page = pages.get(i);
            if (page.position < first || page.position > last) {
                adapter.destroyItem(this, page.position, page.object);
                pages.remove(i);
            }
        }
        for (int position = first; position <= last; position++) {
            if (find(position) == null) pages.add(new Page(adapter.instantiateItem(this, position), position));
        }
        adapter.finishUpdate(this);
    }

    private Page find(int position) {
        for (Page page : pages) {
            if (page.position == position) return page;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = currentItem;
            for (Page page : pages) {
                if (adapter.isViewFromObject(child, page.object)) position = page.position;
            }
            int left = getPaddingLeft() + position * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        scrollTo(currentItem * width, 0);
    }
}
