/*
 * Sets up an activity's toolbar and drives its options menu. The constructor makes the toolbar the
 * support action bar, sets the up arrow and applies an optional title. onCreateMenu clears the
 * menu and inflates the optional menu resource. onPrepareMenu recolors every item title.
 * onMenuItemSelected either opens a search fragment for one fixed item id or passes the item to an
 * optional handler. The activity, menu resource, color and handler are fixed at construction and
 * read by these callbacks.
 */
package app.menu;

import app.media.results.SearchFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import app.ui2.SelectionState;

import kr.caldarex.musicplayer.ui.activity.select.NewSelectActivity;

/**
 * Installs the toolbar as the activity's action bar and supplies its menu. Each lifecycle callback
 * only delegates to the interface's default method.
 */
public final class ToolbarMenuProvider implements MenuProvider, DefaultLifecycleObserver {
    private final AppCompatActivity activity;
    /**
     * Nullable; when it is null, onCreateMenu leaves the menu empty.
     */
    private final Integer menuResId;
    /**
     * Optional. For every item except the search item, its Boolean result becomes the return value
     * of onMenuItemSelected.
     */
    private final Function1<? super MenuItem, Boolean> itemSelectedHandler;
    /**
     * Color int applied to every menu item title in onPrepareMenu.
     */
    private final int highlightColor;

    public ToolbarMenuProvider(AppCompatActivity activity, Toolbar toolbar, Integer menuResId, String title, boolean displayHomeAsUp, int highlightColor, Function1<? super MenuItem, Boolean> itemSelectedHandler) {
        // A null activity or toolbar throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(toolbar, "toolBar");
        this.activity = activity;
        this.menuResId = menuResId;
        this.highlightColor = highlightColor;
        this.itemSelectedHandler = itemSelectedHandler;
        // Runs before getSupportActionBar() so the action bar read next belongs to this toolbar.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar() may return null, in which case the up-arrow setting is skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUp);
        }
        // A null title leaves the activity's current title unchanged.
        if (title != null) {
            activity.setTitle(title);
        }
    }

    // Bits of mask select default values for the omitted arguments.
    public ToolbarMenuProvider(AppCompatActivity activity, Toolbar toolbar, Integer menuResId, String title, boolean displayHomeAsUp, int highlightColor, Function1<? super MenuItem, Boolean> itemSelectedHandler, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 (8 | 16) gives a null title and displayHomeAsUp false, while the other
        // arguments pass through. Bit 32 reads the color from a resource, and bit 64 drops the
        // handler. Bits 1, 2 and 4 are never tested, so activity, toolbar and menuResId are always
        // used as passed.
        this(activity, toolbar, menuResId, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? false : displayHomeAsUp, (mask & 32) != 0 ? ContextCompat.getColor(activity, 2131099703) : highlightColor, (mask & 64) != 0 ? null : itemSelectedHandler);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        boolean handled = false;
        // This one item id is handled here and returns true; the handler is never called for it.
        if (menuItem.getItemId() == 2131362227) {
            final FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
            // The lookup uses the same tag as the add below, so a search fragment committed
            // earlier is found and replaced.
            final Fragment existingFragment = this.activity.getSupportFragmentManager().findFragmentByTag("NewSearchFragment");
            // Any fragment already under this tag is removed in the same transaction, before the
            // new one is added under that tag.
            if (existingFragment != null) {
                transaction.remove(existingFragment);
            }
            // Inside a NewSelectActivity the search starts in selected mode with an empty list; in
            // any other activity it starts in hidden mode.
            SelectionState selectedMode = this.activity instanceof NewSelectActivity ? new SelectionState.SelectedMode(new ArrayList()) : SelectionState.HiddenMode.INSTANCE;
            transaction.add(2131362129, SearchFragment.factory.newInstance(selectedMode), "NewSearchFragment");
            // Adding the transaction to the back stack lets Back reverse it as a whole, including
            // the removal of the older fragment.
            transaction.addToBackStack(null);
            // commit() schedules the transaction instead of running it at once, and it throws if
            // the activity's state has already been saved.
            transaction.commit();
            handled = true;
        } else {
            Function1<? super MenuItem, Boolean> handler = this.itemSelectedHandler;
            if (handler != null) {
                // The handler's answer is returned directly. With no handler, handled stays false,
                // so the item is reported as not handled.
                return handler.invoke(menuItem);
            }
        }
        return handled;
    }

    @Override
    public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // Clearing first means a repeated onCreateMenu call doesn't stack new items on top of ones
        // inflated earlier.
        menu.clear();
        Integer num = this.menuResId;
        if (num != null) {
            menuInflater.inflate(num.intValue(), menu);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuProvider.super.onPrepareMenu(menu);
        int size = menu.size();
        // Recolors every item title with highlightColor. The span covers the full title; a null
        // title, as an icon-only item has, becomes an empty one.
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            SpannableString spannableString = new SpannableString(item.getTitle() != null ? item.getTitle() : "");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.highlightColor);
            CharSequence title = item.getTitle();
            // Example: for the title "Sort", the span runs from 0 to 4 with flags 0; for a null
            // title it runs from 0 to 0 over the empty string.
            spannableString.setSpan(foregroundColorSpan, 0, title != null ? title.length() : 0, 0);
            item.setTitle(spannableString);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }
}
