/*
 * Checks that MainActivity is declared in the manifest but is not the launcher activity, and that
 * its content view comes from the activity_main layout.
 */
package com.pelrerio.shoppingapp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.pelrerio.shopperzIndia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void declaredNotLauncherAndInflatesMainLayout() throws PackageManager.NameNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Read before the activity is built: building one registers it with the package manager.
        List<String> declared = new ArrayList<>();
        // GET_ACTIVITIES fills activities with every activity the manifest declares.
        for (ActivityInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            declared.add(info.name);
        }
        assertTrue(declared.contains(MainActivity.class.getName()));
        // getLaunchIntentForPackage resolves the manifest's launcher activity, which must be some
        // other class.
        assertNotEquals(MainActivity.class.getName(),
                pm.getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // getSourceLayoutResId reports which layout resource inflated the first child of the
        // content view.
        assertEquals(R.layout.activity_main, shadowOf(content.getChildAt(0)).getSourceLayoutResId());
    }
}
