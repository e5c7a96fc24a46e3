package app.navigation;

import android.app.Activity;

/**
 * Each with-call returns the builder itself, so calls chain before build.
 */
public interface ActivityBuilder {
    x4.a_2 build();

    ActivityBuilder withActivity(Activity activity);
}
