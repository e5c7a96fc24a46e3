/*
 * Activity that shows LibraryFragment in a selection mode taken from its launching intent and
 * reacts to results from MainViewModel. onCreate reads the "selectable_mode" extra, falling back
 * to HiddenMode.DEFAULT, and adds the fragment only on first creation. It then observes the view
 * model's selection LiveData. Each result pops the back stack, then either goes to the fragment,
 * found by tag, or shows a snackbar. Companion.createIntent writes the same extra key that
 * onCreate reads.
 */
package kr.caldarex.musicplayer.ui.activity.select;

import app.album.MainViewModel;
import app.media.results.PlaybackItem;
import app.ui2.SelectionState;
import app.util.Logger;
import library.LibraryFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.snackbar.Snackbar;

import np.NPFog;

public final class NewSelectActivity extends SelectActivityBase {
  public static final NewSelectActivity.Companion Companion = new NewSelectActivity.Companion(null);

  /**
   * The view is looked up on first access, which must come after setContentView in onCreate.
   */
  private final Lazy contentView;

  private final Lazy viewModel;

  public NewSelectActivity() {
    this.contentView = LazyKt.lazy(() -> findContentView(this));
    // MainViewModel is resolved on the first getValue from the activity's store, its Hilt-wrapped
    // default factory and its default creation extras, because the extras producer is null.
    this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
  }

  private final MainViewModel getViewModel() {
    return (MainViewModel) viewModel.getValue();
  }

  private final View getContentView() {
    return (View) contentView.getValue();
  }

  private final void showFragment(final Fragment fragment, final String tag) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    Intrinsics.checkNotNullExpressionValue(ft, "beginTransaction(...)");
    // The tag must match the one findFragmentByTag uses in onSearchResult.
    ft.add(2131362129, fragment, tag);
    ft.commit();
  }

  private final void observeSearchResult() {
    LiveData<PlaybackItem> searchResults = getViewModel().getSelectionData();
    Function1<PlaybackItem, Unit> onResult = searchResult -> onSearchResult(this, searchResult);
    // The observer is bound to this activity's lifecycle, so LiveData stops delivering once the
    // activity is destroyed.
    searchResults.observe(this, new SearchResultObserver(onResult));
  }

  private static final Unit onSearchResult(NewSelectActivity activity, PlaybackItem searchResult) {
    Logger logger = Logger.INSTANCE;
    logger.debug("NewMainActivity", "searchResult: " + searchResult);
    activity.getSupportFragmentManager().popBackStack();
    // Audio and Video go to the fragment, and None shows a short snackbar.
    // Any other subtype throws.
    if (!(searchResult instanceof PlaybackItem.Audio) && !(searchResult instanceof PlaybackItem.Video)) {
      if (!(searchResult instanceof PlaybackItem.None)) {
        throw new NoWhenBranchMatchedException();
      }
      Snackbar.make(activity.getContentView(), 2131886256, Snackbar.LENGTH_SHORT).show();
    } else {
      Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
      // If the tag is missing or the fragment is of another type, this yields null; the result is
      // then only logged.
      LibraryFragment libraryFragment = fragment instanceof LibraryFragment ? (LibraryFragment)fragment : null;
      logger.debug("NewMainActivity", "searchResult#observe#fragment: " + libraryFragment);
      if (libraryFragment != null) {
        libraryFragment.putSearchResult(searchResult);
      }
    }

    return Unit.INSTANCE;
  }

  private static final View findContentView(NewSelectActivity activity) {
    return activity.findViewById(NPFog.d(2067452845));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(NPFog.d(2067649250));
    Intent intent = this.getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
    SelectionState mode;
    // Below API 33 the untyped getter is used and the type checked by hand; from API 33 the typed
    // overload does the check.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      Parcelable extra = intent.getParcelableExtra("selectable_mode");
      mode = (extra instanceof SelectionState) ? (SelectionState)extra : null;
    } else {
      mode = intent.getParcelableExtra("selectable_mode", SelectionState.class);
    }

    // A missing extra, or one of the wrong type, falls back to DEFAULT.
    if (mode == null) {
      mode = SelectionState.HiddenMode.DEFAULT;
    }

    // On recreation the fragment manager restores the fragment itself, so adding it again would
    // create a duplicate.
    if (savedInstanceState == null) this.showFragment(LibraryFragment.Companion.newInstance(mode), "LibraryFragment");
    // Runs on every creation, so each new activity instance registers its own observer.
    this.observeSearchResult();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(final DefaultConstructorMarker constructorMarker) {
      this();
    }

    /**
     * Both arguments must be non-null, or the Intrinsics checks throw.
     */
    public final Intent createIntent(final Context context, final SelectionState listMode) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(listMode, "listMode");
      Intent intent = new Intent(context, NewSelectActivity.class);
      intent.putExtra("selectable_mode", listMode);
      return intent;
    }
  }
}
