/*
 * Search screen. Text typed into a field drives a fragment-scoped search view model, whose loading
 * flag and result list are observed and drawn as a recycler list grouped under video and audio
 * sub-headers. A second view model is shared with the hosting activity and handed to the adapter;
 * on view creation it is asked to load the audio and video lists when either is empty. The
 * adapter's list mode comes from the fragment arguments written by the nested Factory.
 */
package app.media.results;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.album.MainViewModel;
import app.menu.ToolbarMenuProvider;
import app.ui2.SelectionState;
import app.util.Logger;
import library.BundleCompat;

import me.caldarex.medialoader_api.model.Media;
import me.caldarex.medialoader_api.model.MediaListType;

import np.NPFog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.TuplesKt;
import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Reflection;

public final class SearchFragment extends BaseFragment {

    /**
     * This holds the fragment-scoped SearchViewModel, which is not created until getViewModel is
     * first called.
     */
    private final Lazy viewModelLazy;
    /**
     * This holds the activity-scoped MainViewModel, also created on first access, which
     * onViewCreated triggers before any other use.
     */
    private final Lazy mediaViewModelLazy;

    public SearchFragment() {
        // Fragment-scoped owner shared by the store, extras and factory producers
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentProvider(this)));
        // The NONE lazy is unsynchronized and calls the owner producer at most once; the null
        // passed for extras means no custom extras, leaving the owner's defaults.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasOwnerProvider(null, ownerLazy), new FactoryOwnerProvider(this, ownerLazy));
        // The media view model comes from the activity's store, extras and factory, so it outlives
        // this fragment and matches any other MainViewModel lookup in that activity's store.
        mediaViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityStoreProvider(this), new CreationExtrasProvider(null, this), new ActivityFactoryProvider(this));
    }

    private SearchViewModel getViewModel() {
        return (SearchViewModel) viewModelLazy.getValue();
    }

    private MainViewModel getMediaViewModel() {
        return (MainViewModel) mediaViewModelLazy.getValue();
    }

    /**
     * The default synchronized lazy caches its first result. If the fragment had no activity at
     * that moment, or the service was not an InputMethodManager, null is kept and callers skip
     * showing the keyboard.
     */
    private final Lazy inputMethodManager = LazyKt.lazy(() -> {
        Context activity = this.getActivity();
        Object systemService = activity != null ? activity.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        return systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
    });

    private EditText searchKeyword;
    private ProgressBar progressBar;
    private MaterialToolbar toolBar;

    private View rootView;
    private SearchResultsAdapter searchListAdapter;

    /**
     * The watcher is kept in a field so onDestroyView can remove the same instance that setupViews
     * added.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit sends the whole current text, not just the changed span, to the search
            // view model; a null Editable is searched as the empty string.
            getViewModel().search(String.valueOf(s != null ? s : ""));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the fragment framework
        // adds the returned view itself; rootView serves the later findViewById calls.
        rootView = inflater.inflate(NPFog.d(2067649151), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // searchKeyword is assigned in setupViews, which onViewCreated calls, so the watcher added
        // there is removed before the view is torn down.
        searchKeyword.removeTextChangedListener(textWatcher);
        super.onDestroyView();
    }

    private void observeViewModel() {
        // Both observers are bound to the view lifecycle owner, so they stop receiving updates
        // after onDestroyView and a recreated view registers fresh ones.
        getViewModel().getLoading().observe(this.getViewLifecycleOwner(), new LiveDataObserver(value -> setProgressVisible((Boolean) value)));
        getViewModel().getResults().observe(this.getViewLifecycleOwner(), new LiveDataObserver(value -> submitSearchResults((List<Media>) value)));
    }

    private Unit setProgressVisible(Boolean isVisible) {
        // The bar is VISIBLE while the view model reports loading, and GONE (taking no layout
        // space) otherwise.
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    /**
     * Builds the adapter rows from the result list: one MediaItem per media, keyed by its id, plus
     * a sub-header for video and one for non-video media when that kind is present. An empty list
     * adds no headers and submits an empty row list.
     */
    private Unit submitSearchResults(List<Media> mediaList) {

        Map<Boolean, List<Media>> groupedByVideoInclude = mediaList.stream()
                .collect(Collectors.groupingBy(
                        Media::isVideoInclude
                ));

        // Media whose isVideoInclude is true count as video and all others as audio; a missing
        // group means that kind is absent.
        boolean hasVideo = !groupedByVideoInclude.getOrDefault(Boolean.TRUE, Collections.emptyList()).isEmpty();

        boolean hasAudio = !groupedByVideoInclude.getOrDefault(Boolean.FALSE, Collections.emptyList()).isEmpty();

        List<SearchItem> searchItemList = new ArrayList<>(mediaList.stream()
                .map(media -> (SearchItem) new SearchItem.MediaItem(media.getId(), media))
                .collect(Collectors.toList()));

        // Headers are inserted at the position of the first matching media in the source list
        if (hasVideo) {
            // Example with audio first, source [a1, v1]: the video header goes to index 1, giving
            // [a1, VideoHeader, v1], then the audio header goes to index 0, giving [AudioHeader,
            // a1, VideoHeader, v1].
            searchItemList.add(mediaList.indexOf(
                            mediaList.stream()
                                    .filter(Media::isVideoInclude)
                                    .findFirst()
                                    .orElse(null)),
                    new SearchItem.SubHeaderItem("VideoHeader", 2131886386));
        }

        if (hasAudio) {
            // This index is taken from mediaList, which holds no headers, so it does not count the
            // video header inserted above.
            searchItemList.add(mediaList.indexOf(
                            mediaList.stream()
                                    .filter(media -> !media.isVideoInclude())
                                    .findFirst()
                                    .orElse(null)),
                    new SearchItem.SubHeaderItem("AudioHeader", 2131886123));
        }

        Logger.INSTANCE.debug("NewSearchFragment", "searchItemList: " + searchItemList);
        searchListAdapter.submitList(searchItemList);
        // After submitList, notifyDataSetChanged forces every bound row to rebind, whatever change
        // detection the adapter did.
        searchListAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    /**
     * Looks up the views, wires the search field and the clear button, builds the adapter from the
     * arguments, and schedules the keyboard. It needs rootView, which onCreateView sets.
     */
    private void setupViews() {

        progressBar = rootView.findViewById(
                NPFog.d(2067452146));

        searchKeyword = rootView.findViewById(
                NPFog.d(2067452107));
        searchKeyword.addTextChangedListener(textWatcher);
        rootView.findViewById(
                NPFog.d(2067452514)).setOnClickListener(v -> {
                    searchKeyword.getText().clear();
                    // Focus and keyboard are posted 200 ms later; showSoftInput is skipped when no
                    // InputMethodManager was found.
                    rootView.postDelayed(() -> {
                        searchKeyword.requestFocus();
                        InputMethodManager inputManager = getInputMethodManager();
                        if (inputManager != null) {
                            inputManager.showSoftInput(searchKeyword, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 200);
        });

        Bundle bundle = getArguments();
        SelectionState listMode;
        if (bundle != null) {
            // Below API 33 the untyped getParcelable is used, and a value of another type is
            // dropped by the instanceof check; from API 33 the typed lookup is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Parcelable stored = bundle.getParcelable("bundle_key_list_mode");
                listMode = stored instanceof SelectionState ? (SelectionState) stored : null;
            } else {
                listMode = (SelectionState) BundleCompat.getParcelableCompat(bundle, "bundle_key_list_mode", SelectionState.class);
            }
            // A missing key or a wrong-typed value falls back to HiddenMode, just like missing
            // arguments, so the adapter never receives a null list mode.
            if (listMode == null) {
                listMode = SelectionState.HiddenMode.INSTANCE;
            }
        } else {
            listMode = SelectionState.HiddenMode.INSTANCE;
        }
        // Constructing the adapter resolves the search view model lazy if nothing earlier did.
        searchListAdapter = new SearchResultsAdapter(
                getViewModel(),
                getMediaViewModel(),
                listMode);
        RecyclerView rvView = rootView.findViewById(
                NPFog.d(2067452783));
        rvView.setAdapter(searchListAdapter);
        // Opening the screen focuses the search field and requests the keyboard after the same 200
        // ms delay the clear button uses.
        rootView.postDelayed(() -> {
            searchKeyword.requestFocus();
            InputMethodManager inputManager = getInputMethodManager();
            if (inputManager != null) {
                inputManager.showSoftInput(searchKeyword, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /**
     * This may return null, and callers check before use.
     */
    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) inputMethodManager.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each list is requested only when the shared view model reports it empty, and this runs
        // before the views and observers are set up.
        if (getMediaViewModel().isAudioListEmpty()) {
            getMediaViewModel().loadMedia(MediaListType.ONLY_AUDIO, true);
        }
        if (getMediaViewModel().isVideoListEmpty()) {
            getMediaViewModel().loadMedia(MediaListType.ONLY_VIDEO, true);
        }

        // setupViews must come first, because the observers registered next write to progressBar
        // and searchListAdapter, which it assigns.
        setupViews();
        observeViewModel();

        toolBar = rootView.findViewById(NPFog.d(2067451990));
        // The toolbar menu is wired only for an AppCompatActivity host; for any other host the
        // method returns here, after the list and observers are already set up.
        if (!(this.getActivity() instanceof AppCompatActivity appCompatActivity)) {
            return;
        }

        // Mask 40: the fourth and sixth arguments take their default values
        ToolbarMenuProvider toolBarMenuProvider = new ToolbarMenuProvider(
                appCompatActivity,
                toolBar,
                null, null, true, 0,
                menuItem -> {
                    boolean handled = false;
                    // Only the home item is consumed, by popping the activity's fragment back
                    // stack; any other item returns false.
                    if (((MenuItem) menuItem).getItemId() == android.R.id.home) {
                        requireActivity().getSupportFragmentManager().popBackStack();
                        handled = true;
                    }

                    return handled;
                },
                40, null);
        // The provider is tied to the view lifecycle at RESUMED, so it is active only while the
        // view is resumed and is removed when the view is destroyed.
        appCompatActivity.addMenuProvider(toolBarMenuProvider, this.getViewLifecycleOwner(),
                Lifecycle.State.RESUMED);
    }

    /**
     * Creates SearchFragment instances with the list mode stored in the arguments under the key
     * that setupViews reads, so the mode is kept when the fragment is recreated.
     */
    public static final class Factory {

        private Factory() {
        }

        public SearchFragment newInstance(SelectionState listMode) {
            SearchFragment fragment = new SearchFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("bundle_key_list_mode", listMode)));

            return fragment;
        }

    }

    /**
     * This is the only Factory instance, since its constructor is private.
     */
    public static final Factory factory = new Factory();
}
