// Stand-in for Play services' com.google.android.gms.common.api.ApiException: a failed call with its Status.
// Plain stand-in: it reaches no Google service.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
