// Stand-in for AndroidX Fragment's FragmentPagerAdapter: each page is the fragment getItem returns, added to the
// ViewPager (its container, which needs an id) through the activity's FragmentManager; pages leaving the pager
// are detached (view destroyed, fragment kept) and attached again when they come back.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private FragmentTransaction current;

    public FragmentPagerAdapter(FragmentManager fm) {
        manager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (current == null) current = manager.beginTransaction();
        // Pages are found by position in this adapter's own cache, unlike AndroidX, which looks
        // them up in the manager by a tag built from the container id and getItemId.
        Fragment fragment = pages.get(position);
        if (fragment != null) {
            current.attach(fragment);
        } else {
            fragment = getItem(position);
            pages.put(position, fragment);
            current.add(container.getId(), fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (current == null) current = manager.beginTransaction();
        current.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (current != null) {
            current.commitNow();
            current = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
