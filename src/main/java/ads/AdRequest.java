package ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Date;

import y2.M0_2;
import y2.N0_2;

/**
 * Wraps the adapter request built from a Builder's adapter builder.
 */
public class AdRequest {
    protected final N0_2 adapterRequest;

    /**
     * Each build creates a new adapter request from the same builder.
     */
    protected AdRequest(Builder builder) {
        this.adapterRequest = new N0_2(builder.adapterBuilder, null);
    }

    public N0_2 getAdapterRequest() {
        return adapterRequest;
    }

    public static class Builder {
        protected final M0_2 adapterBuilder = new M0_2();

        public Builder() {
            // Every builder starts with this fixed string; setContentUrl calls the same adapter
            // method.
            adapterBuilder.x("B3EEABB8EE11C2BE770B684D95219ECB");

        }



        public Builder addKeyword(String keyword) {
            adapterBuilder.v(keyword);
            return this;
        }

        /**
         * adapterClass must be non-null, and for AdMobAdapter extras must be non-null too, since
         * its flag is read.
         */
        public Builder addNetworkExtras(Class adapterClass, Bundle extras) {
            adapterBuilder.w(adapterClass, extras);
            // Only an AdMobAdapter extras bundle with "_emulatorLiveAds" set to true passes the
            // fixed string to the second adapter method.
            if(adapterClass.equals(AdMobAdapter.class) && extras.getBoolean(
                    "_emulatorLiveAds")){
                adapterBuilder.y("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }

        public final Builder setContentUrl(String contentUrl) {
            adapterBuilder.x(contentUrl);
            return this;
        }

        public final Builder setBirthday(Date birthday) {
            adapterBuilder.a(birthday);
            return this;
        }

        public final Builder setGender(int gender) {
            adapterBuilder.b(gender);
            return this;
        }

        public final Builder setTagForChildDirected(boolean tagForChildDirected) {
            adapterBuilder.c(tagForChildDirected);
            return this;
        }

        public final Builder setDebugMode(boolean debugMode) {
            adapterBuilder.d(debugMode);
            return this;
        }


    }

}
