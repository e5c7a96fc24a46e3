/*
 * Stand-in for an internal class of Google Mobile Ads (play-services-ads, not served to this build): the
 * parcelable form of an AdError that the SDK hands to mediation adapters. The SDK ships it obfuscated, with
 * no public name; the tree's copy of AdError (ads/AdError.java) names it y2.AdapterError.
 */
package y2;

import android.os.IBinder;

public final class AdapterError {
    public final int code;
    public final String message;
    public final String domain;
    public final AdapterError cause;
    public final IBinder responseInfo;

    public AdapterError(int code, String message, String domain, AdapterError cause, IBinder responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }
}
