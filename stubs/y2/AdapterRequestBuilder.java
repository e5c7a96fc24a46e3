/*
 * Stand-in for an internal class of Google Mobile Ads (play-services-ads, not served to this build): the
 * builder behind AdRequest.Builder. The SDK ships it obfuscated, with no public name; the tree's copy of
 * AdRequest (ads/AdRequest.java) names it y2.AdapterRequestBuilder and calls the members below, which
 * record the request settings (test devices, keywords, network extras, targeting flags).
 */
package y2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdapterRequestBuilder {
    final Set<String> testDevices = new HashSet<>();
    final List<String> keywords = new ArrayList<>();
    final Map<String, Bundle> networkExtras = new HashMap<>();
    Date birthday;
    int gender = -1;
    int tagForChildDirected = -1;
    boolean debugMode;

    /** Adds a test device id. */
    public void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    /** Adds a keyword. */
    public void addKeyword(String keyword) {
        keywords.add(keyword);
    }

    /** Puts the extras bundle of a network adapter class. */
    public void addNetworkExtras(Class<?> adapterClass, Bundle extras) {
        networkExtras.put(adapterClass.getName(), extras);
    }

    /** Removes a test device id. */
    public void removeTestDevice(String deviceId) {
        testDevices.remove(deviceId);
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTagForChildDirected(boolean tagForChildDirected) {
        this.tagForChildDirected = tagForChildDirected ? 1 : 0;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
