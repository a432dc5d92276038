// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging. Plain stand-in: it reaches no
// Firebase service and receives no messages, so the auto-init setting changes nothing.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
    }
}
