/*
 * Stand-in for an internal class of Google Mobile Ads (play-services-ads, not served to this build): the
 * immutable request data an AdRequest wraps. The SDK ships it obfuscated, with no public name; the tree's
 * copy of AdRequest names it y2.AdapterRequest. It copies the builder's settings.
 */
package y2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdapterRequest {
    private final Set<String> testDevices;
    private final List<String> keywords;
    private final Map<String, Bundle> networkExtras;
    private final Date birthday;
    private final int gender;
    private final int tagForChildDirected;
    private final boolean debugMode;

    /** The second argument (a search-ad request in the SDK) is not used by the app. */
    public AdapterRequest(AdapterRequestBuilder builder, Object searchAdRequest) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<>(builder.testDevices));
        this.keywords = Collections.unmodifiableList(new ArrayList<>(builder.keywords));
        this.networkExtras = Collections.unmodifiableMap(new HashMap<>(builder.networkExtras));
        this.birthday = builder.birthday;
        this.gender = builder.gender;
        this.tagForChildDirected = builder.tagForChildDirected;
        this.debugMode = builder.debugMode;
    }
}
