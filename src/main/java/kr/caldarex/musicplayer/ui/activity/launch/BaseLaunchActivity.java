package kr.caldarex.musicplayer.ui.activity.launch;

import C4.a_2;
import C4.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.l0_2;

import app.ui.PermissionActivity;
import app.upgrade.LaunchInjector;

public abstract class BaseLaunchActivity extends PermissionActivity implements E4.c_2 {
    private g_2 lifecycleHelper;
    private volatile a_2 componentManager;
    private boolean injected;
    private final Object lock = new Object();

    /**
     * Injection is hooked up during construction, before onCreate runs.
     */
    BaseLaunchActivity() {
        setupInjection();
    }

    private void setupInjection() {
        N(new e.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    private void initComponentManager() {
        // Skipped when the application is not an E4.b_2. lifecycleHelper then stays null, and
        // onDestroy allows for that.
        if (!(getApplication() instanceof E4.b_2)) {
            return;
        }

        g_2 holder = getComponentManager().b();
        lifecycleHelper = holder;
        if (holder.b()) {
            holder.c(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked creation. The volatile field and the lock together ensure
     * createComponentManager runs at most once per activity.
     */
    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * The injected flag makes repeat calls no-ops, so injection happens at most once per instance.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((LaunchInjector) c()).inject((LaunchActivity) E4.e_2.a(this));
        }
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public l0_2.c_2 getDefaultViewModelProviderFactory() {
        return B4.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2 holder = lifecycleHelper;
        if (holder != null) {
            holder.a();
        }
    }
}
