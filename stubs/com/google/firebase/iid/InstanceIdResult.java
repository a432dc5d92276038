// Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult: the result of FirebaseInstanceId.getInstanceId().
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
