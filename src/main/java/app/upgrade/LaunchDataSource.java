/*
 * Upgrade task for version 20903. Its upgrade step obtains the media database from DataModule and
 * opens it writable, so any pending Room migration runs during the upgrade.
 */
package app.upgrade;

import android.content.Context;

import app.media.DataModule;

/**
 * The data step of the 20903 upgrade: opens the media database once, off the main thread, so that
 * Room runs its schema migrations before the main screen reads from it.
 */
public final class LaunchDataSource implements UpgradeTask {
    private final Context context;

    public LaunchDataSource(Context context) {
        // Only the application context is kept, so a task that outlives its caller holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public int version() {
        return 20903;
    }

    @Override
    public void upgrade() {
        // Opening the writable database is what makes Room migrate an older file.
        DataModule.INSTANCE.provideDatabase(context).getOpenHelper().getWritableDatabase();
    }
}
