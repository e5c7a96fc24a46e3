/*
 * Builder for a Hilt ActivityComponent; withActivity returns the builder, so calls chain before
 * build.
 */
package app.navigation;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityBuilder {
    ActivityComponent build();

    ActivityBuilder withActivity(Activity activity);
}
