/*
 * Settings screen for the app theme: it inflates its layout, adds a toolbar menu and fills each
 * row described by a SettingsMenu presenter. Default rows forward clicks to the presenter. The
 * night-mode row gets a radio group for light or dark and a follow-system switch, both restored
 * from AppPreferences after a short delay. Both controls write the chosen mode to AppPreferences
 * and to the item's callback. The presenter is built lazily from rootView and a fragment-scoped
 * MainViewModel, so onCreateView must set rootView before anything reads it.
 */
package app.settings;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

import kotlin.ranges.IntRange;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Iterator;

import np.NPFog;

import app.album.MainViewModel;
import app.billing.InAppFragment;
import app.menu.ToolbarMenuProvider;
import app.util.AppPreferences;

public final class ThemeSettingsFragment extends BaseHiltFragment {


    public static final Companion Companion = new Companion(null);

    private MaterialToolbar toolbar;
    private ViewGroup contentContainer;
    /**
     * Resolved on the first getViewModel call and scoped to this fragment's own ViewModelStore,
     * because the owner supplier returns the fragment itself.
     */
    private final Lazy viewModel;
    /**
     * Not final because onCreateView replaces it for each new view, so a presenter is built
     * against the current rootView.
     */
    private Lazy presenter;
    /**
     * Set only in onCreateView; reading it earlier throws through the uninitialized-property
     * checks.
     */
    private View rootView;


    public ThemeSettingsFragment() {
        OwnerFragmentProvider ownerProducer =
                new OwnerFragmentProvider(this);

        Lazy store;
        // One unsynchronized lazy that resolves to this fragment. It is shared by the store,
        // extras and factory suppliers so all three use the same owner.
        store = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerStoreProvider(ownerProducer));

        this.viewModel =
                FragmentViewModelLazyKt.createViewModelLazy(
                        this,
                        Reflection.getOrCreateKotlinClass(MainViewModel.class),
                        new ViewModelStoreProvider(store),
                        new CreationExtrasProvider(null, store),
                        new ViewModelFactoryProvider(this, store));

        //initialize the presenter lazily
        this.presenter = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Reading this first lazy before onCreateView would hit the rootView check in
                // createSettingsMenu.
                return createSettingsMenu(ThemeSettingsFragment.this);
            }
        });
    }


    // Presenter accessor
    private SettingsMenu getPresenter() {
        // The first read builds the presenter and needs rootView, so callers must run after
        // onCreateView.
        return (SettingsMenu) this.presenter.getValue();
    }



    // Initialize View
    private final void bindViews() {
        // Runs from onViewCreated, after rootView is set. It binds the toolbar and the content
        // container, registers the menu, then walks the presenter's items. Each item's containerId
        // must name a view inside rootView.
        AppCompatActivity activity;

        // Root view reference
        View view = this.rootView;
        if (view == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            view = null;
        }

        // Toolbar and content container bindings
        this.toolbar = (MaterialToolbar) view.findViewById(NPFog.d(2067451990));
        View rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            rootView = null;
        }
        this.contentContainer = (ViewGroup) rootView.findViewById(NPFog.d(2067452732));

        // Configure toolbar menu if this activity supports menu providers
        FragmentActivity hostActivity = getActivity();
        // Only an AppCompatActivity host gets the toolbar menu. Any other host skips the menu, but
        // the rows are still bound.
        if (hostActivity instanceof AppCompatActivity) {
            activity = (AppCompatActivity) hostActivity;
        } else {
            activity = null;
        }
        if (activity != null) {
            MaterialToolbar toolbar = this.toolbar;
            if (toolbar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolBar");
                toolbar = null;
            }
            String title = getString(NPFog.d(2065879587));
            ToolbarMenuProvider menuProvider =
                    new ToolbarMenuProvider(activity, toolbar, Integer.valueOf(2131623941), title, false, 0, null, 112, null);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            // Tied to the view lifecycle at RESUMED, so the menu is shown while the view is
            // resumed and removed when the view is destroyed.
            activity.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED);
        }

        // Setup each setting item (Default + NightMode)
        for (SettingItem settingItem : getPresenter().getMenuItems()) {

            View itemRoot = this.rootView;
            if (itemRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                itemRoot = null;
            }
            // A containerId that is not in rootView gives null here, which fails at checkNotNull
            // for hidden rows or at the next dereference for visible ones.
            final View settingItemView = itemRoot.findViewById(settingItem.getContainerId());

            // Hide unused containers
            if (!settingItem.isVisibleContainer()) {
                Intrinsics.checkNotNull(settingItemView);
                settingItemView.setVisibility(View.GONE);
                // Hidden rows get no icon, no text and no listeners.
                continue;
            }

            ImageView iconView = (ImageView) settingItemView.findViewById(NPFog.d(2067452817));
            if (settingItem.isSetIconTint()) {
                iconView.setColorFilter(ContextCompat.getColor(requireContext(), 2131099776));
            }

            // Show setting icon
            getGlideRequests().load(settingItem.getIconResId()).into(iconView);

            // Set title
            TextView titleView = (TextView) settingItemView.findViewById(NPFog.d(2067452796));
            titleView.setText(settingItem.getTitle());

            // Set description (if available)
            TextView descriptionView = (TextView) settingItemView.findViewById(NPFog.d(2067452478));
            Intrinsics.checkNotNull(descriptionView);
            String descriptionText = settingItem.getDescription();
            // A null description collapses the row.
            descriptionView.setVisibility(descriptionText != null ? View.VISIBLE : View.GONE);
            descriptionView.setText(settingItem.getDescription());

            if (settingItem instanceof SettingItem.DefaultSettingItem) {
                settingItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        ThemeSettingsFragment.onSettingItemClicked(
                                ThemeSettingsFragment.this,
                                settingItem,
                                view2);
                    }
                });
                // Default rows stop here; only night-mode rows reach the radio group and switch
                // below.
                continue;
            }
            if (!(settingItem instanceof SettingItem.NightModeSettingItem)) {
                // Any other SettingItem subtype is rejected, as an exhaustive when over the two
                // nested classes would do.
                throw new NoWhenBranchMatchedException();
            }

            // RadioGroup section
            final RadioGroup radioGroup = (RadioGroup) settingItemView.findViewById(NPFog.d(2067452698));
            Intrinsics.checkNotNull(radioGroup);
            radioGroup.setVisibility(View.VISIBLE);

            // Deferred by 100 ms, so both listeners below are registered before the stored state
            // is applied.
            radioGroup.postDelayed(
                    new Runnable() {
                        @Override
                        public final void run() {
                            ThemeSettingsFragment.restoreRadioGroupState(
                                    ThemeSettingsFragment.this, radioGroup);
                        }
                    },
                    100L);
            radioGroup.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public final void onCheckedChanged(RadioGroup group, int checkedId) {
                            ThemeSettingsFragment.handleNightModeSelected(
                                    ThemeSettingsFragment.this,
                                    settingItem,
                                    group,
                                    checkedId);
                        }
                    });

            //Switch section
            final SwitchMaterial switchMaterial = (SwitchMaterial) settingItemView.findViewById(NPFog.d(2067452697));
            Intrinsics.checkNotNull(switchMaterial);
            switchMaterial.setVisibility(View.VISIBLE);

            // Same ordering: if the stored mode is MODE_NIGHT_FOLLOW_SYSTEM, checking the switch fires
            // applyNightModeSwitch, which disables the radios and saves MODE_NIGHT_FOLLOW_SYSTEM again.
            switchMaterial.postDelayed(
                    new Runnable() {
                        @Override
                        public final void run() {
                            ThemeSettingsFragment.bindSwitchState(
                                    ThemeSettingsFragment.this, switchMaterial);
                        }
                    },
                    100L);
            // Registered before the delayed bind runs. A stored light or dark mode sets the switch
            // unchecked, which fires nothing if it was already off.
            switchMaterial.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
                            ThemeSettingsFragment.applyNightModeSwitch(
                                    radioGroup,
                                    ThemeSettingsFragment.this,
                                    settingItem,
                                    view,
                                    isChecked);
                        }
                    });
        }
    }

    // Forward the clicked menu option to the presenter
    private static final void onSettingItemClicked(
            ThemeSettingsFragment fragment, SettingItem settingItem, View it) {
        // Only DefaultSettingItem rows get this listener, so the cast holds.
        SettingsMenu presenter = fragment.getPresenter();
        int containerId = ((SettingItem.DefaultSettingItem) settingItem).getContainerId();
        presenter.onMenuItemClick(containerId);
    }


    // Restore previously selected dark mode option in the RadioGroup
    private static final void restoreRadioGroupState(
            ThemeSettingsFragment fragment, RadioGroup radioGroup) {

        AppPreferences prefs = AppPreferences.INSTANCE;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Read fresh from preferences each time, not from the item's dark-state supplier.
        int mode = prefs.getNightMode(context);

        int selectedId;

        // Only MODE_NIGHT_NO and MODE_NIGHT_YES select a button; MODE_NIGHT_FOLLOW_SYSTEM or any
        // other value leaves the group as it is.
        switch (mode) {
            case AppCompatDelegate.MODE_NIGHT_NO: // light mode
                selectedId = 2131362279;
                break;
            case AppCompatDelegate.MODE_NIGHT_YES: // dark mode
                selectedId = 2131362280;
                break;
            default:
                return;  // follow system -> no radio checked
        }

        // Checking fires the listener set in bindViews, so the restored mode is written back to
        // preferences and passed to the item callback.
        radioGroup.check(selectedId);
    }

    // Handle dark-mode selection changes
    private static final void handleNightModeSelected(
            ThemeSettingsFragment fragment, SettingItem setting, RadioGroup group, int checkedId) {
        int nightMode;

        // Any id other than the two radios, including -1 from a cleared group, saves nothing.
        switch (checkedId) {
            case 2131362279:
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case 2131362280:
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            default:
                return;
        }

        AppPreferences prefs = AppPreferences.INSTANCE;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The mode is saved before the callback runs.
        prefs.setNightMode(context, nightMode);
        ((SettingItem.NightModeSettingItem) setting).getNightModeListener().invoke(nightMode);
    }


    private static final void bindSwitchState(ThemeSettingsFragment fragment, SwitchMaterial switchMaterial) {

        AppPreferences prefs = AppPreferences.INSTANCE;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        int followSystem = prefs.getNightMode(context);
        // The switch is on only when the stored mode is exactly MODE_NIGHT_FOLLOW_SYSTEM.
        switchMaterial.setChecked(followSystem == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

    }

    // Lock the radio options while following the system mode, otherwise restore the selection
    private static final void applyNightModeSwitch(
            RadioGroup radioGroup, ThemeSettingsFragment fragment, SettingItem setting,
            CompoundButton buttonView, boolean isChecked) {
        // Walks every child of the group. Non-radio children are left alone, and each radio is
        // enabled only while the switch is off.
        Iterator<Integer> iterator = new IntRange(0, radioGroup.getChildCount()).iterator();
        while (iterator.hasNext()) {

            View childAt = radioGroup.getChildAt(((IntIterator) iterator).nextInt());
            RadioButton radioButton = null;
            if (childAt instanceof RadioButton) {
                radioButton = (RadioButton) childAt;
            }

            if (radioButton != null) {
                radioButton.setEnabled(!isChecked);
            }

        }
        if (isChecked) {
            // Clearing fires the radio listener with -1, which it ignores, so only
            // MODE_NIGHT_FOLLOW_SYSTEM gets saved here.
            radioGroup.clearCheck();
            AppPreferences prefs = AppPreferences.INSTANCE;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            prefs.setNightMode(context, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            ((SettingItem.NightModeSettingItem) setting).getNightModeListener().invoke(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            // Turning the switch off selects a radio from the current dark state, which in turn
            // saves a mode through the radio listener. For example, if the dark state is true, the
            // second id is checked and MODE_NIGHT_YES is stored.
            radioGroup.check(((Boolean)((SettingItem.NightModeSettingItem) setting).getDarkModeState().invoke()).booleanValue() ? 2131362280 : 2131362279);
        }
    }


    // Create menu presenter instance
    private static final SettingsMenu createSettingsMenu(ThemeSettingsFragment fragment) {
        // Runs once per view through the presenter lazy, and each run builds a new InAppFragment.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        View root = fragment.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            root = null;
        }
        // Ties the presenter to the fragment-scoped MainViewModel from the constructor's lazy.
        MainViewModel mainViewModel = fragment.getViewModel();
        InAppFragment inAppFragment = new InAppFragment();
        return new SettingsMenu(activity, root, mainViewModel, inAppFragment);
    }


    // Glide image loader initializer
    private final RequestManager getGlideRequests() {
        // Bound to the application context, so Glide does not pause or cancel these loads with
        // this fragment's lifecycle.
        RequestManager requestManager = Glide.with(requireContext().getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        return requestManager;
    }

    // Obtain MainViewModel lazily
    private final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }




    // Fragment Lifecycle
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(NPFog.d(2067649149), container, false);
        this.rootView = view;
        // A presenter built on an earlier view would keep working on that detached view.
        this.presenter = LazyKt.lazy(() -> createSettingsMenu(ThemeSettingsFragment.this));
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            view = null;
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until here, so getViewLifecycleOwner is available when the menu provider
        // is registered.
        bindViews();

    }

    // Fragment factory companion
    public static final class Companion {

        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each call returns a new fragment with no arguments.
         */
        public final ThemeSettingsFragment create() {
            return new ThemeSettingsFragment();
        }
    }
}
