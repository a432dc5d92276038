// Stand-in for Play services' com.google.android.gms.tasks.Task (the result of an asynchronous call).
// Plain stand-in: it reaches no Google service; the stand-ins in stubs/ hand out completed tasks (see Tasks).
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    /** The listener is dropped once the activity is destroyed. */
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);

    /** The listener is dropped once the activity is destroyed. */
    public abstract Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
