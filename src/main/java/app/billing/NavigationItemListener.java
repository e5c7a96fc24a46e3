/*
 * Kotlin Function1 that holds an activity; invoke casts its argument to MenuItem and returns the
 * boxed result of InAppFragment.handleMenuItem for that activity.
 */
package app.billing;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

public final class NavigationItemListener implements Function1 {
    public final AppCompatActivity activity;

    public NavigationItemListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        return InAppFragment.handleMenuItem(this.activity, (MenuItem) obj);
    }
}
