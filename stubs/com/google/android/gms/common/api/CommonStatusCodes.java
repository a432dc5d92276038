// Stand-in for Play services' com.google.android.gms.common.api.CommonStatusCodes (the codes the stand-ins use).
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    /** The call failed, and the user can fix that through the status's resolution. */
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int ERROR = 13;
}
