// Stand-in for AndroidX Fragment's FragmentActivity: a framework Activity that owns the support FragmentManager,
// drives its fragments through its own lifecycle, pops the fragment back stack on Back, and routes results of
// Fragment.startActivityForResult back to the fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final SparseArray<Fragment> resultFragments = new SparseArray<>();
    private int nextRequestIndex;

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.dispatch(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.dispatch(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragmentManager.dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatch(Fragment.ACTIVITY_CREATED);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatch(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        fragmentManager.execPendingActions();
        if (!fragmentManager.popBackStackState(false)) {
            super.onBackPressed();
        }
    }

    /** The fragment's request code goes in the low 16 bits, the fragment's slot (+1) in the bits above. */
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        int index = nextRequestIndex++ % 0x7fff;
        resultFragments.put(index, fragment);
        // requestCode is not checked against 16 bits, unlike AndroidX, which throws
        // IllegalArgumentException; a larger code would spill into the slot bits.
        startActivityForResult(intent, ((index + 1) << 16) + requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index != 0) {
            Fragment fragment = resultFragments.get(index - 1);
            resultFragments.remove(index - 1);
            if (fragment != null) fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
