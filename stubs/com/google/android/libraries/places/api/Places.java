// Stand-in for the Places SDK's com.google.android.libraries.places.api.Places. Plain stand-in: it reaches no
// Google service and checks no key; the autocomplete widget answers from the framework Geocoder.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
