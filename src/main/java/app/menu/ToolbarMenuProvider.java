package app.menu;

import app.media.results.SearchFragment;

import T4.l_2;

import U4.m_2;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.C_2;
import androidx.core.view.D_2;
import androidx.fragment.app.S_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.A_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.h_2;

import java.util.ArrayList;

import app.ui2.SelectionState;

import kr.caldarex.musicplayer.ui.activity.select.NewSelectActivity;

/**
 * Installs the toolbar as the activity's action bar and supplies its menu. Each lifecycle callback
 * only delegates to a static helper on g_2.
 */
public final class ToolbarMenuProvider implements D_2, h_2 {
    private final c_2 activity;
    private final Integer menuResId;
    private final l_2 itemSelectedHandler;
    private final int highlightColor;

    public ToolbarMenuProvider(c_2 activity, Toolbar toolbar, Integer menuResId, String title, boolean displayHomeAsUp, int highlightColor, l_2 itemSelectedHandler) {
        m_2.e(activity, "activity");
        m_2.e(toolbar, "toolBar");
        this.activity = activity;
        this.menuResId = menuResId;
        this.highlightColor = highlightColor;
        this.itemSelectedHandler = itemSelectedHandler;
        // Runs before o0() so the action bar read next belongs to this toolbar.
        activity.y0(toolbar);
        androidx.appcompat.app.a_2 actionBar = activity.o0();
        if (actionBar != null) {
            actionBar.r(displayHomeAsUp);
        }
        // A null title leaves the activity's current title unchanged.
        if (title != null) {
            activity.setTitle(title);
        }
    }

    // Bits of mask select default values for the omitted arguments.
    public ToolbarMenuProvider(c_2 activity, Toolbar toolbar, Integer menuResId, String title, boolean displayHomeAsUp, int highlightColor, l_2 itemSelectedHandler, int mask, U4.h_2 marker) {
        // Bit 8 drops the title, 16 turns off up-navigation, 32 uses the color from resource
        // 2131099703, and 64 drops the handler. For example, mask 40 (8|32) keeps only the up flag
        // and handler given. Activity, toolbar and menuResId always pass through.
        this(activity, toolbar, menuResId, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? false : displayHomeAsUp, (mask & 32) != 0 ? D.a_2.c(activity, 2131099703) : highlightColor, (mask & 64) != 0 ? null : itemSelectedHandler);
    }

    @Override
    public boolean a(MenuItem menuItem) {
        m_2.e(menuItem, "menuItem");
        boolean z = false;
        // This item is handled here and never reaches itemSelectedHandler.
        if (menuItem.getItemId() == 2131362227) {
            final S_2 transaction = this.activity.d0().p();
            m_2.d(transaction, "beginTransaction(...)");
            final q_2 existingFragment = this.activity.d0().k0("NewSearchFragment");
            // Any fragment already under this tag goes to p() in the same transaction, before the
            // new one is added under that tag.
            if (existingFragment != null) {
                transaction.p(existingFragment);
            }
            // NewSelectActivity opens search in selection mode with an empty list. Any other
            // activity gets the hidden mode.
            SelectionState selectedMode = this.activity instanceof NewSelectActivity ? new SelectionState.SelectedMode(new ArrayList()) : SelectionState.HiddenMode.INSTANCE;
            transaction.c(2131362129, SearchFragment.factory.newInstance(selectedMode), "NewSearchFragment");
            transaction.g(null);
            transaction.h();
            z = true;
        } else {
            l_2 handler = this.itemSelectedHandler;
            if (handler != null) {
                // With no handler set, every other item returns false.
                return ((Boolean) handler.b(menuItem)).booleanValue();
            }
        }
        return z;
    }

    @Override
    public void c(Menu menu) {
        C_2.a(this, menu);
    }

    @Override
    public void d(A_2 owner) {
        g_2.d(this, owner);
    }

    @Override
    public void e(A_2 owner) {
        g_2.a(this, owner);
    }

    @Override
    public void g(Menu menu, MenuInflater menuInflater) {
        m_2.e(menu, "menu");
        m_2.e(menuInflater, "menuInflater");
        // Cleared first so repeated calls don't stack duplicate items. A null menuResId leaves the
        // menu empty.
        menu.clear();
        Integer num = this.menuResId;
        if (num != null) {
            menuInflater.inflate(num.intValue(), menu);
        }
    }

    @Override
    public void h(A_2 owner) {
        g_2.c(this, owner);
    }

    @Override
    public void i(Menu menu) {
        m_2.e(menu, "menu");
        C_2.b(this, menu);
        int size = menu.size();
        // Recolors every item title with highlightColor. The span covers the full title, length 0
        // when the title is null.
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            SpannableString spannableString = new SpannableString(item.getTitle());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.highlightColor);
            CharSequence title = item.getTitle();
            spannableString.setSpan(foregroundColorSpan, 0, title != null ? title.length() : 0, 0);
            item.setTitle(spannableString);
        }
    }

    @Override
    public void n(A_2 owner) {
        g_2.f(this, owner);
    }

    @Override
    public void s(A_2 owner) {
        g_2.b(this, owner);
    }

    @Override
    public void t(A_2 owner) {
        g_2.e(this, owner);
    }
}
