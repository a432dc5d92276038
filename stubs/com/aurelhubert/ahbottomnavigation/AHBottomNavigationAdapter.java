// Stand-in for the AHBottomNavigation library's com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter: reads
// the <item> entries (android:title and android:icon, both resources) of a menu resource and puts them on a bar as tabs.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigationAdapter {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final List<AHBottomNavigationItem> items = new ArrayList<>();

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        try (XmlResourceParser parser = activity.getResources().getXml(menuRes)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    // This stub reads the title only as a string resource. A literal title gives
                    // 0, so getString fails and the constructor throws IllegalArgumentException,
                    // whereas the library inflates the menu and accepts literal titles.
                    items.add(new AHBottomNavigationItem(activity.getString(parser.getAttributeResourceValue(ANDROID_NS, "title", 0)),
                            parser.getAttributeResourceValue(ANDROID_NS, "icon", 0)));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read menu resource " + menuRes, e);
        }
    }

    public void setupWithBottomNavigation(AHBottomNavigation ahBottomNavigation) {
        for (AHBottomNavigationItem item : items) {
            ahBottomNavigation.addItem(item);
        }
    }
}
