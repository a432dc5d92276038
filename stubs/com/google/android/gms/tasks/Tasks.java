// Stand-in for Play services' com.google.android.gms.tasks.Tasks: makes tasks that are already complete.
// Plain stand-in: it reaches no Google service. Listeners are called on the main looper, after the
// call that added them has returned.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new CompletedTask<>(null, e);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final TResult result;
        private final Exception exception;

        CompletedTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override public boolean isSuccessful() {
            return exception == null;
        }

        /**
         * A failed task gives null here, while the library's getResult throws a
         * RuntimeExecutionException for a failed task.
         */
        @Override public TResult getResult() {
            return result;
        }

        @Override public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            return addOnSuccessListener(null, listener);
        }

        @Override public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
            if (exception == null) {
                deliver(activity, () -> listener.onSuccess(result));
            }
            return this;
        }

        @Override public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
            if (exception != null) {
                deliver(activity, () -> listener.onFailure(exception));
            }
            return this;
        }

        @Override public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            deliver(null, () -> listener.onComplete(this));
            return this;
        }

        private void deliver(Activity activity, Runnable call) {
            mainHandler.post(() -> {
                // Only a destroyed activity stops the call here, while the library removes
                // activity-scoped listeners when the activity stops.
                if (activity == null || !activity.isDestroyed()) {
                    call.run();
                }
            });
        }
    }
}
