/*
 * Builds every object the app injects and hands it out through nested component classes. The
 * application owns one instance. A retained component is built per activity ViewModelStore, an
 * activity component per activity and a fragment component per fragment, each through a small
 * builder that checks its required input first. Singletons sit behind DoubleCheck providers in the
 * outer class, which the inner classes read directly, so every activity, fragment and view model
 * shares one database, repository and player manager. View models come from a map of constructors
 * keyed by name.
 */
package app.di3;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.album.CustomAlbumViewModel;
import app.album.MainViewModel;
import app.album.detail.PlayListFragment_GeneratedInjector;
import app.album.viewmodel.AlbumViewModel;
import app.album.viewmodel.CreateAlbumFragment;
import app.folder.FolderDetailFragment_GeneratedInjector;
import app.folder.FolderDetailFragment;
import app.folder.FolderListFragment_GeneratedInjector;
import app.folder.FolderListFragment;
import app.folder.MediaFolderViewModel;
import app.fragmentcontext.FragmentContextFix;
import app.hilt.component.ActivityComponentManager;
import app.hilt.component.ActivityRetainedComponentManager;
import app.hilt.component.ComponentSupport;
import app.hilt.component.CreationContextHolder;
import app.hilt.component.FragmentComponentManager;
import app.media.DatabaseProvider;
import app.media.MediaRepository;
import app.media.MediaRepositoryProvider;
import app.media.MediaDaoProvider;
import app.media.PlayerManagerProvider;
import app.media.results.SearchFragment;
import app.media.results.SearchFragment_GeneratedInjector;
import app.media.results.SearchViewModel;
import app.medialist.MediaListFragment_GeneratedInjector;
import app.navigation.ActivityBuilder;
import app.navigation.FragmentBuilder;
import app.navigation.ServiceBuilder;
import app.settings.ThemeSettingsFragment;
import app.ui.BaseScreenFragment;
import app.ui.albumdetail.AlbumDetailFragment;
import app.ui.albumdetail.AlbumDetailInjector;
import app.upgrade.LaunchInjector;
import components.RetainedComponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.lifecycle.RetainedLifecycle;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import kr.caldarex.musicplayer.data.dao.MediaDatabase;
import kr.caldarex.musicplayer.ui.activity.launch.LaunchActivity;
import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity;
import kr.caldarex.musicplayer.ui.activity.select.NewSelectActivity;
import mainscreen.NewMainActivity_GeneratedInjector;
import player.PlayerManager;
import selectscreen.NewSelectActivity_GeneratedInjector;

/**
 * The component tree Hilt would generate for MediaApplication, written by hand: singleton ->
 * activity-retained -> activity -> fragment, plus the view-model component. Objects come from
 * DataModule through its provider classes; the database, repository and player manager are
 * singletons. Every injected field of the tree is set here.
 */
final class SingletonComponentImpl implements SingletonComponent, GeneratedComponent,
        ActivityRetainedComponentManager.ComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        FragmentContextFix.ContextFixEntryPoint {

    /**
     * Passed to the view models that take the application in their constructor, and to the
     * providers below.
     */
    private final Application application;
    private final Provider<MediaDatabase> databaseProvider;
    private final Provider<MediaRepository> repositoryProvider;
    private final Provider<PlayerManager> playerManagerProvider;

    SingletonComponentImpl(Application application) {
        this.application = application;
        // DoubleCheck.provider builds the value on the first get() and returns that same instance
        // afterwards, thread-safely, so nothing is opened when the component is created.
        this.databaseProvider = DoubleCheck.provider(() -> DatabaseProvider.provideDatabase(application));
        // The repository's first get() also calls databaseProvider.get(), so both share the single
        // database. This assignment must stay after the database provider's, because its lambda
        // reads that final field.
        this.repositoryProvider = DoubleCheck.provider(() -> MediaRepositoryProvider.provideRepository(
                application, MediaDaoProvider.provideMediaDao(databaseProvider.get())));
        // The player manager is built from the application alone and is shared by every activity
        // and fragment that receives it.
        this.playerManagerProvider = DoubleCheck.provider(() -> PlayerManagerProvider.providePlayerManager(application));
    }

    /** Names of the view models the Hilt factories build (the @HiltViewModel key set). */
    private static final Set<String> VIEW_MODEL_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            MainViewModel.class.getName(),
            CustomAlbumViewModel.class.getName(),
            AlbumViewModel.class.getName(),
            app.album.detail.AlbumViewModel.class.getName(),
            SearchViewModel.class.getName(),
            MediaFolderViewModel.class.getName())));

    @Override
    public ServiceBuilder getComponentBuilder() {
        // Each call returns a fresh builder, and so, once built, a fresh retained component.
        return new RetainedBuilder();
    }

    // No @DisableFragmentGetContextFix binding: the flag keeps its default.
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public Set<Boolean> getFlags() {
        // Also empty, for the FragmentContextFix entry point.
        return Collections.emptySet();
    }

    private final class RetainedBuilder implements ServiceBuilder {
        private CreationContextHolder savedStateHandleHolder;

        @Override
        public ServiceBuilder withComponent(CreationContextHolder creationContextHolder) {
            // checkNotNull throws NullPointerException on null, so the holder can be set but never
            // cleared.
            this.savedStateHandleHolder = Preconditions.checkNotNull(creationContextHolder);
            return this;
        }

        @Override
        public RetainedComponent build() {
            // Throws IllegalStateException if withComponent was never called.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, CreationContextHolder.class);
            return new RetainedComponentImpl();
        }
    }

    /** Lives in the activity's ViewModelStore (app.hilt ActivityRetainedComponentManager). */
    private final class RetainedComponentImpl implements RetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityEntryPoint, ActivityRetainedComponentManager.RetainedLifecycleEntryPoint {
        /**
         * One RetainedLifecycle per retained component, created on first request, so it lasts as
         * long as the activity's retained scope rather than one activity instance.
         */
        private final Provider<RetainedLifecycle> lifecycleProvider =
                DoubleCheck.provider(ComponentSupport::provideActivityRetainedLifecycle);

        @Override
        public ActivityBuilder activityComponentBuilder() {
            // Fresh builder per activity; the activity component keeps no per-activity fields of
            // its own.
            return new ActivityBuilderImpl();
        }

        @Override
        public RetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycleProvider.get();
        }
    }

    private final class ActivityBuilderImpl implements ActivityBuilder {
        private Activity activity;

        @Override
        public ActivityBuilder withActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException unless withActivity was called first.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl();
        }
    }

    private final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
            NewMainActivity_GeneratedInjector, NewSelectActivity_GeneratedInjector, LaunchInjector,
            DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentEntryPoint {

        @Override
        public void injectNewMainActivity(NewMainActivity newMainActivity) {
            // NewMainActivity gets the application-wide player manager, not one made per activity.
            newMainActivity.playerManager = playerManagerProvider.get();
        }

        // NewSelectActivity and LaunchActivity have no injected members.
        @Override
        public void injectNewSelectActivity(NewSelectActivity newSelectActivity) {
        }

        @Override
        public void inject(LaunchActivity launchActivity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call builds a new factory with its own view-model builder, while the key set is
            // the same shared constant. Hilt's factory treats a requested class as a Hilt view
            // model only if its name is in that set.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    VIEW_MODEL_KEYS, new ViewModelBuilderImpl());
        }

        @Override
        public FragmentBuilder getComponentBuilder() {
            // Passes this activity component so that fragment components can reuse its view-model
            // factory.
            return new FragmentBuilderImpl(this);
        }
    }

    private final class FragmentBuilderImpl implements FragmentBuilder {
        private final ActivityComponentImpl activityComponent;
        private Fragment fragment;

        FragmentBuilderImpl(ActivityComponentImpl activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentBuilder withFragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException unless withFragment was called. The new component is
            // tied to the activity component given at construction.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(activityComponent);
        }
    }

    /**
     * One fragment component implements every fragment injector interface, so any fragment of
     * these activities is injected here. inject and injectFragment each come from two interfaces
     * and differ only by parameter type, so the call resolves by the fragment's static type.
     */
    private final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
            app.ui.FragmentInjector, MediaListFragment_GeneratedInjector, PlayListFragment_GeneratedInjector,
            app.album.viewmodel.FragmentInjector, AlbumDetailInjector, app.settings.FragmentInjector,
            FolderDetailFragment_GeneratedInjector, FolderListFragment_GeneratedInjector, SearchFragment_GeneratedInjector,
            DefaultViewModelFactories.FragmentEntryPoint {
        private final ActivityComponentImpl activityComponent;

        FragmentComponentImpl(ActivityComponentImpl activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity, so view-model lookups at fragment and activity scope use
            // the same key set and constructor map.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectMediaListFragment(app.medialist.MediaListFragment mediaListFragment) {
            // These three player-manager injections all hand over the one singleton instance,
            // whichever setter or helper a fragment uses.
            app.medialist.PlayerManagerInjector.injectPlayerManager(mediaListFragment, playerManagerProvider.get());
        }

        @Override
        public void inject(AlbumDetailFragment albumDetailFragment) {
            app.ui.albumdetail.PlayerManagerInjector.setPlayerManager(albumDetailFragment, playerManagerProvider.get());
        }

        @Override
        public void injectFolderDetailFragment(FolderDetailFragment fragment) {
            fragment.setPlayerManager(playerManagerProvider.get());
        }

        // The fragments below have no injected members.
        @Override
        public void injectFragment(BaseScreenFragment fragment) {
        }

        @Override
        public void injectPlayListFragment(app.album.detail.PlayListFragment fragment) {
        }

        @Override
        public void inject(CreateAlbumFragment fragment) {
        }

        @Override
        public void injectFragment(ThemeSettingsFragment fragment) {
        }

        @Override
        public void injectFolderListFragment(FolderListFragment fragment) {
        }

        @Override
        public void injectSearchFragment(SearchFragment searchFragment) {
        }
    }

    private final class ViewModelBuilderImpl implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // A missing handle or lifecycle makes build throw IllegalStateException, and the
            // setters already reject null.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl();
        }
    }

    /** Builds each view model that takes the repository (and the application) in its constructor. */
    private final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Its keys must be exactly the names in VIEW_MODEL_KEYS, so adding a view model means
            // editing both. A new map is made on each call, and each provider builds a new view
            // model every time it is invoked; keeping one instance per screen is the
            // ViewModelStore's job. Example: a request for MainViewModel looks up its fully
            // qualified name, and the lambda fetches the cached repository, building the database
            // first if needed, then calls the constructor with the application and the repository.
            Map<String, Provider<ViewModel>> map = new HashMap<>();
            map.put(MainViewModel.class.getName(), () -> new MainViewModel(application, repositoryProvider.get()));
            map.put(CustomAlbumViewModel.class.getName(), () -> new CustomAlbumViewModel(repositoryProvider.get()));
            map.put(AlbumViewModel.class.getName(), () -> new AlbumViewModel(application, repositoryProvider.get()));
            // The second AlbumViewModel class has its own fully qualified key and a constructor
            // that takes only the repository.
            map.put(app.album.detail.AlbumViewModel.class.getName(),
                    () -> new app.album.detail.AlbumViewModel(repositoryProvider.get()));
            map.put(SearchViewModel.class.getName(), () -> new SearchViewModel(application, repositoryProvider.get()));
            map.put(MediaFolderViewModel.class.getName(), () -> new MediaFolderViewModel(repositoryProvider.get()));
            return map;
        }
    }
}
