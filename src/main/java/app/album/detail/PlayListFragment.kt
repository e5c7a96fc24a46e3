/*
 * Shows the activity's album list in a RecyclerView, with a toolbar menu and a progress bar.
 * onCreateView inflates the layout and keeps its root. onViewCreated then calls initViews, which
 * finds the child views and creates the adapter, and observeViewModel, which sends loading changes
 * to the progress bar and each emitted list to the adapter. Every view reference is lateinit and
 * is filled again whenever the view is re-created.
 */
package app.album.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.menu.ToolbarMenuProvider
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import kr.caldarex.musicplayer.R

/**
 * Each host activity shares one AlbumViewModel across its fragments, because it is obtained
 * through activityViewModels.
 */
class PlayListFragment : InjectableFragment() {

    private val viewModel: AlbumViewModel by activityViewModels()
    private lateinit var rootView: View
    private lateinit var toolBar: MaterialToolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar

    private lateinit var adapter: AlbumAdapter

    /**
     * onLoadingChanged returns Unit typed as Any so that LoadingCallback's invoke has a value to
     * return.
     */
    companion object {
        fun newInstance(): PlayListFragment {
            return PlayListFragment()
        }

        // Static entry point for LoadingCallback.
        @JvmStatic fun onLoadingChanged(fragment: PlayListFragment, isVisible: Boolean): Any = fragment.setProgressVisible(isVisible)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space. A call before initViews
     * throws UninitializedPropertyAccessException, because progressBar is lateinit.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun observeViewModel() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        // LiveData delivers the latest value once that lifecycle is started.
        viewModel.loading.observe(viewLifecycleOwner) {
            setProgressVisible(it)
        }
        // The collection is bound to the view lifecycle, so it stops when the view is destroyed
        // and restarts on re-creation. The adapter must already exist, which is why initViews runs
        // before observeViewModel.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.customAlbumList.collect(adapter::submitList)
        }
    }

    private fun initViews() {
        // Each lookup ends in !!, so a layout without one of these ids fails here with
        // NullPointerException rather than later.
        toolBar = rootView.findViewById<MaterialToolbar>(R.id.toolbar)!!

        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            val menuProvider = ToolbarMenuProvider(
                appCompatActivity,
                toolBar,
                R.menu.menu_albums,
                null,
                false,
                ContextCompat.getColor(appCompatActivity, 2131099703),
                null
            )
            // The menu is added only if the host is an AppCompatActivity. It shows while the view
            // is resumed and is removed with the view.
            appCompatActivity.addMenuProvider(
                menuProvider,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
        progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)!!

        recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)!!
        // A new adapter is made each time the view is created and replaces the one from the
        // previous view.
        adapter = AlbumAdapter(parentFragmentManager)
        recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_media_list, container, false).also {
            // This is kept so initViews can look up child views.
            rootView = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }


}
