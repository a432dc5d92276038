// Stand-in for Firebase's com.google.firebase.FirebaseApp. Plain stand-in: it reaches no Firebase service;
// it keeps the application context for the other Firebase stand-ins.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        // This is null until initializeApp runs, while the library throws an IllegalStateException
        // instead.
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
