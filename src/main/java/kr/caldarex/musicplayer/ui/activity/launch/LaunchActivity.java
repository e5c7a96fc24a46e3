/*
 * Launch screen that either opens the main activity at once or first runs an upgrade task. onReady
 * compares the stored version with 20903. On a mismatch it asks the view model to upgrade from the
 * stored version to 20903 and observes the view model's upgrade result. handleUpgradeChecked saves
 * 20903 only when an upgrade ran, then launches the main activity. The factory and the view model
 * are built lazily on first use, the view model through a ViewModelProvider scoped to this
 * activity.
 */
package kr.caldarex.musicplayer.ui.activity.launch;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity;

import app.upgrade.LaunchFactoryProvider;
import app.upgrade.LaunchUpgradeObserver;
import app.upgrade.LaunchViewModelProvider;
import app.upgrade.TaskUpgradeViewModel;
import app.util.AppPreferences;

public final class LaunchActivity extends BaseLaunchActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy, so the factory, and with it the upgrade task it builds, is created only when the view
     * model is first needed.
     */
    private final Lazy factoryLazy = LazyKt.lazy(new LaunchFactoryProvider(this));
    private final Lazy viewModelLazy = LazyKt.lazy(new LaunchViewModelProvider(this));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static LaunchViewModelFactory newFactory(LaunchActivity activity) {
        return createFactory(activity);
    }

    public static Unit onUpgradeChecked(LaunchActivity activity, Boolean isInvokeUpgrade) {
        return handleUpgradeChecked(activity, isInvokeUpgrade);
    }

    public static TaskUpgradeViewModel newViewModel(LaunchActivity activity) {
        return createViewModel(activity);
    }

    private final TaskUpgradeViewModel getViewModel() {
        return (TaskUpgradeViewModel) this.viewModelLazy.getValue();
    }

    private final LaunchViewModelFactory getFactory() {
        return (LaunchViewModelFactory) this.factoryLazy.getValue();
    }

    private static final Unit handleUpgradeChecked(LaunchActivity activity, Boolean isInvokeUpgrade) {
        Log.d("LaunchActivity", "isInvokeUpgrade " + isInvokeUpgrade);
        // On false the stored version stays unchanged, but the main activity is opened either way.
        if (isInvokeUpgrade) {
            AppPreferences.INSTANCE.saveVersion(activity, 20903);
        }
        activity.launchMain();
        return Unit.INSTANCE;
    }

    private static final LaunchViewModelFactory createFactory(LaunchActivity activity) {
        return new LaunchViewModelFactory(activity.getApplicationContext());
    }

    private static final TaskUpgradeViewModel createViewModel(LaunchActivity activity) {
        return new ViewModelProvider(activity, activity.getFactory()).get(TaskUpgradeViewModel.class);
    }

    @Override
    public void onReady() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        if (appPreferences.getCurrentVersion(this) == 20903) {
            launchMain();
        } else {
            // The upgrade starts before subscribing. With this activity as owner, LiveData
            // delivers the result only while the activity is started, and it delivers a value
            // already set when the subscription begins.
            getViewModel().maybeUpgradeTask(appPreferences.getCurrentVersion(this), 20903);
            getViewModel().getHasUpgraded().observe(this, new FunctionObserver(new LaunchUpgradeObserver(this)));
        }
    }

    private final void launchMain() {
        startActivity(new Intent(this, NewMainActivity.class));
        // finish removes the launch screen, so going back from the main activity does not return
        // here.
        finish();
    }
}
