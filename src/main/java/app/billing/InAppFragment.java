/*
 * Screen fragment that lists purchasable items and starts a purchase when one is tapped.
 * onCreateView inflates the root view and keeps it, then onViewCreated calls setupViews.
 * setupViews needs the host activity to implement AppDependencies and supply a BillingManager.
 * From that manager it takes the id-to-item map, keeps only entries whose product detail is
 * loaded, and submits them to an InAppItemAdapter whose click callback calls launchPurchaseFlow. A
 * toolbar menu provider sends the home item through handleMenuItem, which pops the back stack.
 */
package app.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.ToolbarMenuProvider;
import app.ui.BaseScreenFragment;
import app.ui2.AppDependencies;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import np.NPFog;

public final class InAppFragment extends BaseScreenFragment {
    private final String logTag = "InAppFragment";
    private View rootView;
    private final String screenClass = "InAppFragment";
    private MaterialToolbar toolBar;

    /**
     * NavigationItemListener calls this for the toolbar. The home item pops the fragment back
     * stack and reports the event as consumed, and any other item returns false.
     */
    public static boolean handleMenuItem(AppCompatActivity appCompatActivity, MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            appCompatActivity.getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Kept in rootView because setupViews reads the toolbar from this field; attachToRoot is
        // false because the fragment manager attaches the returned view itself.
        rootView = layoutInflater.inflate(NPFog.d(2067649203), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }


    /**
     * Does nothing when the host activity is not an AppDependencies or returns no BillingManager,
     * so the screen then shows neither the toolbar menu nor any items.
     */
    private void setupViews(View rootView) {
        BillingManager bm;
        FragmentActivity activity = getActivity();
        AppDependencies appDependencies = null;
        if (activity instanceof AppDependencies) {
            appDependencies = (AppDependencies) activity;
        }
        if (appDependencies != null && (bm = appDependencies.getPreferences()) != null) {
            View view = this.rootView;
            // Throws, as for an unset Kotlin lateinit property, if onCreateView has not stored the
            // root view; the null assignment after it is never reached.
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                view = null;
            }
            this.toolBar = (MaterialToolbar) view.findViewById(NPFog.d(2067451990));
            FragmentActivity activity2 = getActivity();
            AppCompatActivity appCompatActivity = null;
            if (activity2 instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) activity2;
            }
            // The menu provider is installed only for an AppCompatActivity host; the item list
            // below is set up either way.
            if (appCompatActivity != null) {
                MaterialToolbar materialToolbar = this.toolBar;
                if (materialToolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolBar");
                    materialToolbar = null;
                }
                String title = appCompatActivity.getString(NPFog.d(2065880037));
                ToolbarMenuProvider toolMenu = new ToolbarMenuProvider(appCompatActivity, materialToolbar, null, title, true, 0, new NavigationItemListener(appCompatActivity), 32, null);
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "getViewLifecycleOwner(...)");
                // Tied to the view lifecycle owner at RESUMED, so the menu is present only while
                // the view is resumed and is dropped when the view is destroyed.
                appCompatActivity.addMenuProvider(toolMenu, lifecycleOwner, Lifecycle.State.RESUMED);
            }


            RecyclerView rv = (RecyclerView) rootView.findViewById(NPFog.d(2067452804));
            // Each tapped row passes its product ID here, which starts the purchase on the
            // BillingManager captured above.
            InAppItemAdapter adapter = new InAppItemAdapter(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String productId) {
                    Intrinsics.checkNotNullParameter(productId, "p0");
                    bm.launchPurchaseFlow(productId);
                    return Unit.INSTANCE;
                }
            });


            rv.setAdapter(adapter);

            Map idAndSkuDetailedMap = bm.getIdAndSkuDetailMap();
            Map fullIdAndSkuDetailedMap = new LinkedHashMap();

            // Entries whose product detail is still null get no row. LinkedHashMap keeps the
            // source map's iteration order. For example, four entries with one lacking details
            // give three item rows plus the adapter's header.
            for (Map.Entry entry : (Set<Map.Entry>) idAndSkuDetailedMap.entrySet()) {
                if (((BillingManager.InAppItem) entry.getValue()).getProductDetail() != null) {
                    fullIdAndSkuDetailedMap.put(entry.getKey(), entry.getValue());
                }
            }

            adapter.submitList(CollectionsKt.toList(fullIdAndSkuDetailedMap.values()));
        }
    }

    @Override
    public String getScreenClass() {
        return this.screenClass;
    }

    @Override
    public String getScreenName() {
        return this.logTag;
    }
}
