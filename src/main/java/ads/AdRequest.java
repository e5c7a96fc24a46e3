/*
 * Wraps an adapter request built through a nested builder that forwards each setting to an
 * AdapterRequestBuilder and returns itself for chaining. Every new builder starts with a fixed
 * test device registered, which AdMob network extras can remove again.
 */
package ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Date;

import y2.AdapterRequestBuilder;
import y2.AdapterRequest;

public class AdRequest {
    protected final AdapterRequest adapterRequest;

    /**
     * Protected so instances come from Builder.build; the request is made from the builder's
     * current state, with null as its second argument.
     */
    protected AdRequest(Builder builder) {
        this.adapterRequest = new AdapterRequest(builder.adapterBuilder, null);
    }

    public AdapterRequest getAdapterRequest() {
        return adapterRequest;
    }

    public static class Builder {
        /**
         * Collects every setting; each builder method mutates it and returns this for chaining.
         */
        protected final AdapterRequestBuilder adapterBuilder = new AdapterRequestBuilder();

        public Builder() {
            // Every new builder registers this test device before any other setting is applied.
            adapterBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        }



        public Builder addKeyword(String keyword) {
            adapterBuilder.addKeyword(keyword);
            return this;
        }

        public Builder addNetworkExtras(Class adapterClass, Bundle extras) {
            adapterBuilder.addNetworkExtras(adapterClass, extras);
            // For AdMob extras whose _emulatorLiveAds flag is true, the default test device is
            // removed again; extras must be non-null when the class is AdMobAdapter, or getBoolean
            // throws.
            if(adapterClass.equals(AdMobAdapter.class) && extras.getBoolean(
                    "_emulatorLiveAds")){
                adapterBuilder.removeTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }

        public final Builder setContentUrl(String contentUrl) {
            adapterBuilder.addTestDevice(contentUrl);
            return this;
        }

        public final Builder setBirthday(Date birthday) {
            adapterBuilder.setBirthday(birthday);
            return this;
        }

        public final Builder setGender(int gender) {
            adapterBuilder.setGender(gender);
            return this;
        }

        public final Builder setTagForChildDirected(boolean tagForChildDirected) {
            adapterBuilder.setTagForChildDirected(tagForChildDirected);
            return this;
        }

        public final Builder setDebugMode(boolean debugMode) {
            adapterBuilder.setDebugMode(debugMode);
            return this;
        }


    }

}
