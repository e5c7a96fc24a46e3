/*
 * Getters for shared app services: a BillingManager, an image picker launcher, an ad callback,
 * analytics, player state and the current album as observable data.
 */
package app.ui2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.billing.BillingManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;

public interface AppDependencies {
    BillingManager getPreferences();

    ActivityResultLauncher getImagePickerLauncher();

    Function0 getAdCallback();

    FirebaseAnalytics getAnalytics();

    LiveData<Boolean> getPlayerState();

    MutableLiveData getCurrentAlbum();
}
