/*
 * Shows media folders in a RecyclerView and opens a folder's detail screen on tap. onViewCreated
 * creates the adapter and observes three LiveData streams from MediaFolderViewModel. Folder maps
 * go through toMediaFolders into the adapter, loading flags toggle the progress bar, and errors
 * hide it and show a snackbar. The static bridge methods let the small listener classes reach
 * private helpers. A tap reaches moveToDetailFolder, which reuses the list mode stored by
 * newInstance and pushes the detail fragment onto the back stack.
 */
package app.folder;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.ui2.SelectionState;
import library.BundleCompat;

import kr.caldarex.musicplayer.R;
import kr.caldarex.musicplayer.data.model.MediaFolder;

public final class FolderListFragment extends BaseFolderListFragment {

  /**
   * Single companion instance holding newInstance.
   */
  public static final FolderListFragmentCompanion Companion = new FolderListFragmentCompanion(null);
  /**
   * getScreenClass and getScreenName both report this fixed fragment name.
   */
  private final String screenClass = "FolderListFragment";
  private final String screenName = "FolderListFragment";
  /**
   * Built in the constructor but resolved only on the first getViewModel call. The ViewModel lives
   * in this fragment's store.
   */
  private final Lazy viewModel;
  /**
   * Assigned in onCreateView. The observers that read it are registered later in onViewCreated, so
   * they find it set.
   */
  private View fragmentView;

  public FolderListFragment() {
    Function0 fragmentSource = () -> this;
    // The store owner is this fragment itself. NONE mode adds no locking around the one-time
    // lookup.
    Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) fragmentSource.invoke());
    // Always null, so the extras lambda goes straight to the owner's defaults.
    Function0 extrasSource = null;
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaFolderViewModel.class),
        () -> ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore(),
        () -> {
          CreationExtras extras;
          if (extrasSource != null) {
            extras = (CreationExtras) extrasSource.invoke();
            if (extras != null) {
              return extras;
            }
          }
          // Falls back to the owner's default creation extras, or to empty extras if the owner
          // offers none. A Fragment implements HasDefaultViewModelProviderFactory, so the default
          // branch is the one taken here.
          ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
          HasDefaultViewModelProviderFactory hasDefault;
          if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
          } else {
            hasDefault = null;
          }
          if (hasDefault != null) {
            extras = hasDefault.getDefaultViewModelCreationExtras();
          } else {
            extras = CreationExtras.Empty.INSTANCE;
          }
          return extras;
        },
        () -> {
          ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
          HasDefaultViewModelProviderFactory hasDefault;
          if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
          } else {
            hasDefault = null;
          }
          ViewModelProvider.Factory factory;
          // Prefers the owner's default factory. Since the owner is this fragment, the fallback
          // below calls the same method again on this.
          if (hasDefault != null) {
            factory = hasDefault.getDefaultViewModelProviderFactory();
            if (factory != null) {
              return factory;
            }
          }
          factory = getDefaultViewModelProviderFactory();
          return factory;
        });
  }

  /**
   * Public static bridges give the listener classes access to the private helpers. Each returns
   * Unit because those listeners implement Function1.
   */
  public static Unit showProgress(ProgressBar progressBar, Boolean isLoading) {
    return setProgressVisibility(progressBar, isLoading);
  }

  public static Unit applyFolderMap(FolderListAdapter adapter, FolderListFragment fragment, Map folders) {
    return submitFolders(adapter, fragment, folders);
  }

  public static Unit showLoadFailure(ProgressBar progressBar, FolderListFragment fragment, Boolean failed) {
    return showFailureSnackbar(progressBar, fragment, failed);
  }

  /**
   * Used by FolderMoveFunction so a row tap can reach the private moveToDetailFolder.
   */
  public static final void openFolder(FolderListFragment fragment, MediaFolder folder) {
    fragment.moveToDetailFolder(folder);
  }

  private MediaFolderViewModel getViewModel() {
    // The first call creates or fetches the ViewModel; later calls return the same instance.
    return (MediaFolderViewModel) viewModel.getValue();
  }

  private void moveToDetailFolder(MediaFolder folder) {
    Bundle arguments = getArguments();
    SelectionState listMode;
    if (arguments != null) {
      // Below API 33 the untyped getParcelable is used and the type is checked by hand; from API
      // 33 the typed compat helper is used. Any value that is missing or of the wrong type ends up
      // as HiddenMode.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        Parcelable parcelable = arguments.getParcelable("bundle_key_list_mode");
        listMode = parcelable instanceof SelectionState ? (SelectionState) parcelable : null;
      } else {
        listMode = (SelectionState) BundleCompat.getParcelableCompat(arguments, "bundle_key_list_mode", SelectionState.class);
      }
      if (listMode == null) {
        listMode = SelectionState.HiddenMode.INSTANCE;
      }
    } else {
      listMode = SelectionState.HiddenMode.INSTANCE;
    }
    // The detail fragment receives the tapped folder and the same list mode this list was created
    // with.
    FolderDetailFragment detail = FolderDetailFragment.Companion.newInstance(folder, listMode);
    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
    Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
    // add keeps this list fragment underneath instead of replacing it. addToBackStack lets the
    // back action pop the detail fragment and return here.
    transaction.add(R.id.main_content, detail, "folder_detail_fragment");
    transaction.addToBackStack(null);
    transaction.commit();
  }

  private static final Unit submitFolders(FolderListAdapter adapter, FolderListFragment fragment, Map folders) {
    // A null map emission throws here rather than clearing the list.
    Intrinsics.checkNotNull(folders);
    // Each emission replaces the whole list, and ListAdapter diffs it against the previous one.
    adapter.submitList(fragment.toMediaFolders(folders));
    return Unit.INSTANCE;
  }

  /**
   * Hides the progress bar and shows a short snackbar; failed is not read.
   */
  private static final Unit showFailureSnackbar(ProgressBar progressBar, FolderListFragment fragment, Boolean failed) {
    Intrinsics.checkNotNull(progressBar);
    progressBar.setVisibility(View.GONE);
    View view = fragment.fragmentView;
    if (view == null) {
      // This throws, so the assignment after it never runs and Snackbar.make is never given a null
      // view.
      Intrinsics.throwUninitializedPropertyAccessException("fragmentView");
      view = null;
    }
    Snackbar.make(view, "Load Failed", Snackbar.LENGTH_SHORT).show();
    return Unit.INSTANCE;
  }

  private static final Unit setProgressVisibility(ProgressBar progressBar, Boolean isLoading) {
    Intrinsics.checkNotNull(progressBar);
    // A null value throws.
    Intrinsics.checkNotNull(isLoading);
    // false uses GONE, so the spinner also gives up its layout space.
    progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    return Unit.INSTANCE;
  }

  private List toMediaFolders(Map grouped) {
    // One MediaFolder per map entry, in the map's iteration order; the list is presized to the
    // entry count.
    ArrayList folders = new ArrayList(grouped.size());
    for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
      String path = (String) entry.getKey();
      // The name is the last path segment after trimming one trailing slash. music/rock/ becomes
      // music/rock and yields rock. A path with no slash, such as rock, is its own name.
      String name = StringsKt.substringAfterLast(StringsKt.removeSuffix(path, "/"), "/", StringsKt.removeSuffix(path, "/"));
      // Each folder's media are sorted by title into a new list.
      folders.add(new MediaFolder(name, path,
          CollectionsKt.sortedWith((Iterable) entry.getValue(), new MediaTitleComparator())));
    }
    return folders;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    setHasOptionsMenu(true);
    View view = inflater.inflate(R.layout.fragment_folder_media_list, container, false);
    this.fragmentView = view;
    // inflate returns the new view, so this branch is not expected to run.
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentView");
      view = null;
    }
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    RecyclerView recyclerView = view.findViewById(R.id.folder_media_list);
    ProgressBar progressBar = view.findViewById(R.id.progress_circular);
    // The adapter's click callback is a bound reference to moveToDetailFolder.
    FolderListAdapter adapter = new FolderListAdapter(new FolderMoveFunction(this));
    recyclerView.setAdapter(adapter);
    // Loading is requested before the observers attach. LiveData still hands its latest value to
    // each observer once that observer becomes active.
    getViewModel().loadFolders();
    LiveData folders = getViewModel().getFolders();
    // The view lifecycle owner removes these observers when the view is destroyed, so a recreated
    // view does not collect duplicate observers.
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    FolderMapListener mapListener = new FolderMapListener(adapter, this);
    // Each function-style listener is wrapped in FragmentObserver to fit the Observer interface.
    folders.observe(viewLifecycleOwner, new FragmentObserver(mapListener));
    LiveData errors = getViewModel().getErrors();
    FolderErrorListener errorListener = new FolderErrorListener(progressBar, this);
    errors.observe(viewLifecycleOwner, new FragmentObserver(errorListener));
    LiveData loading = getViewModel().getLoading();
    FolderLoadingListener loadingListener = new FolderLoadingListener(progressBar);
    loading.observe(viewLifecycleOwner, new FragmentObserver(loadingListener));
  }

  @Override
  public String getScreenClass() {
    return screenClass;
  }

  @Override
  public String getScreenName() {
    return screenName;
  }

  public static final class FolderListFragmentCompanion {
    private FolderListFragmentCompanion() {
    }

    public FolderListFragmentCompanion(DefaultConstructorMarker marker) {
      this();
    }

    public final FolderListFragment newInstance(SelectionState listMode) {
      Intrinsics.checkNotNullParameter(listMode, "listMode");
      // BrowseMode is stored as HiddenMode and any other mode is stored as given, under the key
      // moveToDetailFolder reads.
      SelectionState mode = listMode instanceof SelectionState.BrowseMode ? SelectionState.HiddenMode.INSTANCE : listMode;
      FolderListFragment fragment = new FolderListFragment();
      fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("bundle_key_list_mode", mode)));
      return fragment;
    }
  }
}
