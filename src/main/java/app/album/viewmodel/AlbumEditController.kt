/*
 * Runs an album create/edit screen. It finds the host activity's views and wires a floating button
 * to a three-item options dialog for title, media and cover photo. The title, the ordered media
 * list and the cover image are gathered into fields that submit passes to
 * AlbumViewModel.saveAlbum. Results return through LiveData: loading toggles the progress bar,
 * errors and failed results show a snackbar and clear isProcessing, and a success may show an
 * interstitial ad before going back. The init block reads fragment.viewLifecycleOwner, so the
 * controller must be built after the fragment's view exists.
 */
package app.album.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.data.model.CustomAlbum
import kr.caldarex.musicplayer.data.model.bo.ImageBo
import kr.caldarex.musicplayer.ui.activity.select.NewSelectActivity
import me.caldarex.medialoader_api.model.Media
import app.album.MainViewModel
import app.click.ClickGuard
import app.menu.ToolbarMenuProvider
import app.ui2.DragCallback
import app.ui2.InterstitialAdManager
import app.ui2.PopupManager
import app.ui2.RemoteConfigHelper
import app.ui2.SelectionState
import app.util.AppPreferences
import app.util.Logger
import media.list.MediaListAdapter
import np.NPFog

/**
 * As a DefaultLifecycleObserver, onResume and onDestroy run only once the instance is added to
 * some lifecycle; the constructor does not add itself.
 */
class AlbumEditController(
    private val activity: FragmentActivity,
    private val snackBarParentView: View,
    private val fragment: Fragment,
    private val viewModel: AlbumViewModel,
    private val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    private val mainViewModel: MainViewModel,
    private val analytics: FirebaseAnalytics
) : DefaultLifecycleObserver {
    
    /**
     * Each view is looked up on first access, so the activity's layout must already hold it by
     * then; the !! throws NullPointerException when the lookup returns null.
     */
    private val recyclerView: RecyclerView by lazy { activity.findViewById<RecyclerView>(NPFog.d(2067452139))!! }
    private val imageView: ImageView by lazy { activity.findViewById<ImageView>(NPFog.d(2067452585))!! }
    /**
     * Inflated with a null parent, so it stays detached until showTitleDialog sets it as a
     * dialog's view; the same instance is reused by every title dialog.
     */
    private val contentView: View by lazy { activity.layoutInflater.inflate(NPFog.d(2067649251), null) }
    /**
     * Lives inside contentView rather than the activity layout, so it exists before any title
     * dialog is shown; its text is the title that submit validates and saves.
     */
    private val titleEditText: EditText by lazy { contentView.findViewById<EditText>(NPFog.d(2067452587))!! }
    private val fab: FloatingActionButton by lazy { activity.findViewById<FloatingActionButton>(NPFog.d(2067452875))!! }
    private val collapsingToolbar: CollapsingToolbarLayout by lazy { activity.findViewById<CollapsingToolbarLayout>(NPFog.d(2067451984))!! }
    private val toolbar: Toolbar by lazy { activity.findViewById<Toolbar>(NPFog.d(2067452494))!! }
    private val permissionBanner: View by lazy { activity.findViewById<View>(NPFog.d(2067451986))!! }

    private val progressView: ProgressBar by lazy { activity.findViewById<ProgressBar>(NPFog.d(2067452493))!! }
    /**
     * Typed as Any?; focusTitleInput casts it to InputMethodManager before use.
     */
    private val inputMethodService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)

    private val interstitialAdManager = InterstitialAdManager(activity, RemoteConfigHelper())

    /**
     * Each read calls Glide.with(fragment), so image loads are tied to the fragment's lifecycle.
     */
    private val glideRequestManager: RequestManager
        get() = Glide.with(fragment)
    
    /**
     * Set by loadImage when a drawable arrives and passed to saveAlbum; stays null until an image
     * has loaded.
     */
    private var selectedImage: ImageBo? = null
    /**
     * Set only by bindAlbum; while null, saveAlbum receives null as its album argument and
     * saveAndClose skips the reload.
     */
    private var liveCustomAlbum: MutableLiveData<CustomAlbum>? = null

    // State
    private var selectedMediaList: List<Media>? = null
    private var isProcessing = false

    // Adapters & Dialogs
    private val albumAdapter by lazy { createAdapter() }
    /**
     * Built once; each FAB tap calls show on the same builder, which creates a new dialog from it.
     */
    private val optionsMenuBuilder: AlertDialog.Builder by lazy { createOptionsBuilder() }
    
    /**
     * setupRecyclerView forces albumAdapter's lazy creation, which also attaches the
     * ItemTouchHelper to recyclerView.
     */
    init {
        observeViewModel()
        setupPermissionBanner()
        setupRecyclerView()
        setupToolbar()
    }

    /**
     * The provider is registered with the fragment as owner at RESUMED, so these menu items exist
     * only while the fragment is resumed; returning true marks the item handled.
     */
    private fun setupCollapsingToolbar() {
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.addMenuProvider(
            ToolbarMenuProvider(
                appCompatActivity,
                toolbar,
                R.menu.menu_new_album,
                null,
                true,
                ContextCompat.getColor(appCompatActivity, 2131099703),
                { menuItem: MenuItem ->
                    when (menuItem.itemId) {
                        android.R.id.home -> {
                            onNavigateUp()
                            true
                        }
                        
                        R.id.action_submit -> {
                            onSubmitRequested()
                            true
                        }
                        
                        else -> false
                    }
                }
            ),
            fragment,
            Lifecycle.State.RESUMED
        )
    }


    private fun setupPermissionBanner() {
        val context = fragment.requireContext()
        // The banner and its popup show until the preference is set, which happens on the first
        // tap in dismissPermissionBanner.
        if (!AppPreferences.isCreateAlbumTooltipShown(context)) {
            permissionBanner.visibility = View.VISIBLE
            // Raises the banner to the app bar's elevation so it draws above the app bar.
            ViewCompat.setElevation(permissionBanner, activity.resources.getDimension(R.dimen.z_app_bar))

            // The popup is anchored to the FAB and stays until PopupManager.dismissAll runs, on
            // banner tap or in onDestroy.
            PopupManager.instance.showPopup(
                activity,
                fab,

                R.string.permission_for_create_album,
            )
            permissionBanner.setOnClickListener { view ->
                dismissPermissionBanner(view)
            }
        }
    }

    private fun setupToolbar() {
        collapsingToolbar.title = getString(R.string.new_album)
        setupCollapsingToolbar()
    }


    /**
     * The FAB opens the options dialog.
     */
    private fun setupRecyclerView() {
        fab.setOnClickListener { view ->
            showOptionsMenu(view)
        }
        recyclerView.adapter = albumAdapter
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            // With change animations off, items that are changed in place rebind without
            // DefaultItemAnimator's cross-fade.
            itemAnimator.supportsChangeAnimations = false
        }
    }

    /**
     * The helper is attached here, inside albumAdapter's lazy initializer, and also handed to the
     * adapter. After each drag, DragCallback reports the reordered list and the moved positions.
     */
    private fun createAdapter(): MediaListAdapter {
        val helper = ItemTouchHelper(DragCallback { newList, fromPosition, toPosition ->
            updateSelectedMedia(newList, fromPosition, toPosition)
        })
        helper.attachToRecyclerView(recyclerView)
        return MediaListAdapter(
            mode = SelectionState.BrowseMode.INSTANCE,
            dragDropHelper = helper,
        )
    }
    private fun createOptionsBuilder(): AlertDialog.Builder {
        val items = arrayOf(
            getString(R.string.title),
            getString(R.string.media),
            getString(R.string.photo)
        )
        // Each entry's text is placed in R.id.tvTitle of R.layout.item_dialog_list.
        val adapter = ArrayAdapter(fragment.requireContext(), R.layout.item_dialog_list, R.id.tvTitle, items)
        return AlertDialog.Builder(activity).setAdapter(adapter) { dialog: DialogInterface, i: Int ->
            onOptionSelected(dialog, i)
        }
    }
    /**
     * toList copies the list, so later changes to the callback's list do not reach
     * selectedMediaList; the positions are not used.
     */
    private fun updateSelectedMedia(
        list: List<Media>,
        fromPosition: Int,
        toPosition: Int
    ) {
        selectedMediaList = list.toList()
    }

    /**
     * Observers are bound to the view lifecycle and removed when the view is destroyed; calling
     * this twice on one view would add duplicate observers.
     */
    private fun observeViewModel() {
        viewModel.resultLiveData.observe(fragment.viewLifecycleOwner) { result -> handleCreateAlbumResult(result) }
        viewModel.errorLiveData.observe(fragment.viewLifecycleOwner) { throwable -> reportSaveError(throwable) }
        viewModel.loadingLiveData.observe(fragment.viewLifecycleOwner) { visible -> setProgressVisibility(visible) }
        mainViewModel.uriData.observe(fragment.viewLifecycleOwner) { uri -> onImageUriChanged(uri) }
    }

    /**
     * Public because the fragment receives the selector's result and must forward it here.
     * Cancelled results and unknown request codes leave the state unchanged.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != FragmentActivity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_SELECT_MEDIA -> {
                // A missing extra makes selectedMediaList null, and findMissingFields then reports
                // media as missing.
                selectedMediaList = data?.getParcelableArrayListExtra<Media>("selected_media_list")
                albumAdapter.submitList(selectedMediaList?.toMutableList())
            }
        }
    }

    /**
     * A null URI is ignored, so setting the shared URI to null does not clear the shown image.
     */
    private fun onImageUriChanged(uri: Uri?) {
        if (uri != null) {
            glideRequestManager.load(uri).let { requestBuilder ->
                loadImage(requestBuilder, uri.hashCode())
            }
        }

    }
    /**
     * submit() runs the load without a view target. The listener posts the drawable to the main
     * dispatcher through the fragment's lifecycleScope before touching imageView, so that update
     * is dropped if the fragment is gone. The hash becomes the ImageBo id: for example, a URI
     * whose hashCode is 42 gives the id "42".
     */
    private fun loadImage(requestBuilder: RequestBuilder<Drawable?>, hash: Int) {
        requestBuilder.listener(object : RequestListener<Drawable?> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource == null) return false
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    imageView.setImageDrawable(resource)
                }
                // selectedImage is set at once, before the posted imageView update runs.
                selectedImage = ImageBo(hash.toString(), resource.toBitmap())
                return true
            }

            // Returning false leaves failure handling to Glide; selectedImage keeps its previous
            // value.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                return false
            }
        }).submit()
    }

    // =========================================================================
    // Action Handlers
    // =========================================================================

    private fun openMediaSelector() {
        // The current selection is passed in, so the selector opens with it; a null list becomes
        // empty.
        val currentList = selectedMediaList?.toMutableList<Any>() ?: mutableListOf()
        val state = SelectionState.SelectedMode(currentList)
        val intent = NewSelectActivity.Companion(null).createIntent(activity, state)
        // The result comes back under REQUEST_SELECT_MEDIA through onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_SELECT_MEDIA)
    }

    private fun onSubmitRequested() {
        // Routed through ClickGuard before submit, whose isProcessing check adds a second guard
        // against repeat taps.
        ClickGuard.execute { submit() }
    }

    /**
     * isProcessing stays set from here until handleCreateAlbumResult or reportSaveError clears
     * it, so repeat taps are dropped while a save is in flight. Each early return must reset it,
     * or submit is locked for good.
     */
    private fun submit() {
        Logger.debug("clickTest", "isProcessing: $isProcessing")
        if (isProcessing) return
        isProcessing = true
        val error = findMissingFields()
        // A non-blank error lists the missing fields; for example, no media and a blank title give
        // the media and title strings joined by the comma string.
        if (error.isNotBlank()) {
            Snackbar.make(
                snackBarParentView,
                activity.getString(R.string.message_many_invalid_value, error),
                Snackbar.LENGTH_SHORT
            ).show()
            isProcessing = false
            return
        } else {
            // The saved title is the text field's, which is what findMissingFields validates.
            val title = titleEditText.text.toString()
            val mediaList = selectedMediaList?.toMutableList() ?: mutableListOf()
            // The media list is copied so the view model does not receive the controller's own
            // list; the last argument is null unless bindAlbum ran.
            viewModel.saveAlbum(title, mediaList, selectedImage, liveCustomAlbum?.value)
        }
        
    }

    /**
     * Media is checked before title, so the message order is always media and then title. A comma
     * is added only when something is already in error; the empty result means both fields are
     * filled.
     */
    private fun findMissingFields(): String {
        var error = ""
        val isMediaEmpty = !hasSelectedMedia()
        val isTitleEmpty = titleEditText.text.isBlank()
        if (isMediaEmpty) {
            if (!error.isBlank()) {
                error += getString(R.string.comma)
            }
            error += getString(R.string.media)
        }
        if (isTitleEmpty) {
            if (!error.isBlank()) {
                error += getString(R.string.comma)
            }
            error += getString(R.string.title)
        }
        return error
    }

    /**
     * A null list counts as no media.
     */
    private fun hasSelectedMedia(): Boolean {
        return selectedMediaList?.isNotEmpty() ?: false
    }

    private fun showTitleDialog() {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        // The 200 ms delay lets the dialog attach contentView before the field takes focus and the
        // soft keyboard opens.
        titleEditText.postDelayed({
            focusTitleInput()
        }, 200)
        val popup = createDialogBuilder()
            .setTitle(getString(R.string.title_input))
            .setView(contentView)
            .setPositiveButton(R.string.save) { dialog, which -> ignoreDialogClick(dialog, which) }
            .setNegativeButton(getString(R.string.cancel), null)
            .create()
        popup.show()
        // The listener is replaced after show because getButton returns null before that. The
        // replacement does not dismiss by itself, so an empty title keeps the dialog open.
        popup.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view -> saveTitle(popup, view) }
    }

    private fun createDialogBuilder(): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(activity)
    }

    private fun getString(resId: Int): String {
        return activity.getString(resId)
    }

    /**
     * Places the caret after the existing text before focusing.
     */
    private fun focusTitleInput() {
        titleEditText.setSelection(titleEditText.text.length)
        titleEditText.requestFocus()
        (inputMethodService as? InputMethodManager)?.showSoftInput(
            titleEditText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    private fun launchImagePicker() {
        // The picked image goes to the launcher's own result callback, which is registered outside
        // this class.
        imagePickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    // =========================================================================
    // Permission Banner
    // =========================================================================

    private fun dismissPermissionBanner(view: View) {
        
        val context = fragment.requireContext()
        // Storing the flag stops setupPermissionBanner from showing the banner and popup on later
        // screens.
        AppPreferences.setCreateAlbumTooltipShown(context, true)
        permissionBanner.visibility = View.GONE
        
        // Hide the tooltip
        PopupManager.instance.dismissAll()
    }

    private fun onDiscardConfirmed(dialog: DialogInterface, which: Int) {
        // Leaves without saving by popping the fragment back stack.
        activity.supportFragmentManager.popBackStack()
    }

    /**
     * Placeholder for the positive button; showTitleDialog installs the real listener after show.
     */
    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {}

    /**
     * The indexes follow the order of the items in createOptionsBuilder: 0 is title, 1 is media, 2
     * is photo. Reordering either place changes which action runs.
     */
    private fun onOptionSelected(dialog: DialogInterface, which: Int) {
        // Any other index does nothing.
        when (which) {
            0 -> showTitleDialog()
            1 -> openMediaSelector()
            2 -> launchImagePicker()
        }
    }

    /**
     * On success the title is mirrored in both the collapsing toolbar and the action bar, then the
     * dialog closes.
     */
    private fun saveTitle(popup: AlertDialog, view: View) {
        // Whitespace-only text passes this isEmpty check, while findMissingFields uses isBlank.
        if (titleEditText.text.isEmpty()) {
            Snackbar.make(
                snackBarParentView,
                activity.getString(
                    R.string.message_cannot_save,
                    getString(R.string.title)
                ),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            collapsingToolbar.title = titleEditText.text.toString()
            (activity as? AppCompatActivity)?.supportActionBar?.title =
                titleEditText.text.toString()
            popup.dismiss()
        }
    }

    private fun showOptionsMenu(view: View) {
        // The view argument is not used; the same builder creates a new dialog on each call.
        optionsMenuBuilder.show()
    }

    /**
     * Fills the screen from an existing album. The media list comes from the LiveData's current
     * value, not from album, so a null value leaves selectedMediaList null. The cover is loaded
     * from album.imagePath and keyed by that path's hashCode.
     */
    fun bindAlbum(album: CustomAlbum, customAlbumLiveData: MutableLiveData<CustomAlbum>) {
        liveCustomAlbum = customAlbumLiveData
        (activity as? AppCompatActivity)?.supportActionBar?.title = album.name
        collapsingToolbar.title = album.name
        titleEditText.text = SpannableStringBuilder(album.name)
        liveCustomAlbum?.let {
            selectedMediaList = it.value?.mediaList
        }
        glideRequestManager.load(album.imagePath).let { requestBuilder ->
            loadImage(requestBuilder, album.imagePath.hashCode())
        }
        albumAdapter.submitList(selectedMediaList)
    }
    
    /**
     * Asks for confirmation only when media is selected; a typed title alone does not trigger the
     * dialog. It always returns true.
     */
    private fun onNavigateUp(): Boolean {
        if (hasSelectedMedia()) {
            createDialogBuilder()
                .setTitle(getString(R.string.exit))
                .setMessage(getString(R.string.leave_without_save))
                .setPositiveButton(getString(R.string.exit_confirm)) { dialog, which -> onDiscardConfirmed(dialog, which) }
                .setNegativeButton(getString(R.string.exit_cancel), null)
                .show()
        } else {
            activity.supportFragmentManager.popBackStack()
        }
        return true
    }
    
    /**
     * The when covers both Completed subtypes. For example, Update with isSuccess false logs
     * "createAlbumUpdate_failed", shows the failure snackbar and clears isProcessing.
     */
    private fun handleCreateAlbumResult(result: CreateAlbumResult) {
        val analyticsKey = when (result) {
            is CreateAlbumResult.Completed.Insert -> if (result.isSuccess) "createAlbumInsert_success" else "createAlbumInsert_failed"
            is CreateAlbumResult.Completed.Update -> if (result.isSuccess) "createAlbumUpdate_success" else "createAlbumUpdate_failed"
        }
        analytics.logEvent(analyticsKey, null)

        if (result.isSuccess) {
            // The ad showing unlocks; its dismissal, a failed load and a failed show close the
            // screen, since the album is already saved.
            if (interstitialAdManager.shouldShowFullAd()) {
                // The progress bar covers the wait while the ad loads and shows.
                progressView.visibility = View.VISIBLE
                interstitialAdManager.showInterstitial(
                    activity,
                    ::hideProgressAndUnlock,
                    ::hideProgressAndFinish,
                    ::hideProgressAndFinish,
                )
            } else {
                // The lock is cleared before the screen closes.
                isProcessing = false
                saveAndClose()
            }
        } else {
            Snackbar.make(
                snackBarParentView,
                activity.getString(R.string.message_album_save_failed),
                Snackbar.LENGTH_SHORT
            ).show()
            isProcessing = false
        }
    }
    private fun hideProgressAndUnlock() {
        progressView.visibility = View.GONE
        isProcessing = false
    }

    /**
     * Leaves isProcessing set, so submit stays blocked while the screen goes back.
     */
    private fun hideProgressAndFinish() {
        progressView.visibility = View.GONE
        saveAndClose()
    }

    private fun hideProgress() {
        progressView.visibility = View.GONE
    }

    /**
     * Driven by loadingLiveData.
     */
    private fun setProgressVisibility(visible: Boolean) {
        progressView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun reportSaveError(throwable: Throwable) {
        progressView.visibility = View.GONE
        Snackbar.make(
            snackBarParentView,
            activity.getString(R.string.message_album_save_failed),
            Snackbar.LENGTH_SHORT
        ).show()
        // The exception's message, which may be null, is logged under the key "message".
        analytics.logEvent("createAlbumException", bundleOf("message" to throwable.message))
        isProcessing = false
    }
    
    /**
     * The reload runs in a coroutine on the activity's lifecycleScope, which outlives the popped
     * fragment. onBackPressed runs right after launch without waiting for it, and the reloaded
     * album is written back into the bound LiveData.
     */
    private fun saveAndClose() {
        activity.lifecycleScope.launch {
            liveCustomAlbum?.let {
                liveCustomAlbum!!.value = viewModel.loadAlbumById(it.value?.id)
            }
        }
        activity.onBackPressed()
    }
    
    // LifecycleObserver implementation
    override fun onResume(owner: LifecycleOwner) {
        // The fragment's simple class name is used as both the screen name and the class override.
        analytics.setCurrentScreen(activity, fragment::class.java.simpleName, fragment::class.java.simpleName)
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing the shared URI keeps the last picked image from being replayed to a later
        // observer of uriData.
        mainViewModel.setUri(null)
        PopupManager.instance.dismissAll()
    }

    /**
     * isSuccess is what handleCreateAlbumResult branches on; the subtype only picks the analytics
     * key.
     */
    sealed class CreateAlbumResult {
        abstract val isSuccess: Boolean

        /** A finished save; AlbumViewModel publishes only these. */
        sealed class Completed : CreateAlbumResult() {
            data class Insert(override val isSuccess: Boolean) : Completed()

            data class Update(override val isSuccess: Boolean) : Completed()
        }
    }

    companion object {
        /**
         * Ties openMediaSelector's request to the branch in onActivityResult.
         */
        private const val REQUEST_SELECT_MEDIA = 990

        // Static entry points for the Java listener and supplier classes of this package
        // (FabClickListener, AdapterSupplier, ...), each forwarding to one member here.
        @JvmStatic fun onOptionsClicked(controller: AlbumEditController, view: View) = controller.showOptionsMenu(view)
        @JvmStatic fun onPermissionBannerClicked(controller: AlbumEditController, view: View) = controller.dismissPermissionBanner(view)
        @JvmStatic fun onDiscardClicked(controller: AlbumEditController, dialog: DialogInterface, which: Int) = controller.onDiscardConfirmed(dialog, which)
        @JvmStatic fun onOptionClicked(controller: AlbumEditController, dialog: DialogInterface, which: Int) = controller.onOptionSelected(dialog, which)
        @JvmStatic fun onIgnoreClicked(dialog: DialogInterface, which: Int) {}
        @JvmStatic fun onSaveClicked(controller: AlbumEditController, popup: AlertDialog, view: View) = controller.saveTitle(popup, view)
        @JvmStatic fun onFocusTitleInput(controller: AlbumEditController) = controller.focusTitleInput()
        /**
         * Each forwarder declared as Any returns the Unit of the member it calls.
         */
        @JvmStatic fun onHideProgress(controller: AlbumEditController): Any = controller.hideProgress()
        @JvmStatic fun onHideProgressAndFinish(controller: AlbumEditController): Any = controller.hideProgressAndFinish()
        @JvmStatic fun onHideProgressAndUnlock(controller: AlbumEditController): Any = controller.hideProgressAndUnlock()
        @JvmStatic fun onSaveError(controller: AlbumEditController, throwable: Throwable): Any = controller.reportSaveError(throwable)
        @JvmStatic fun onImagePicked(controller: AlbumEditController, uri: Uri?): Any = controller.onImageUriChanged(uri)
        @JvmStatic fun onSubmit(controller: AlbumEditController): Any = controller.submit()
        @JvmStatic fun onCreateAlbumResult(controller: AlbumEditController, result: CreateAlbumResult): Any = controller.handleCreateAlbumResult(result)
        @JvmStatic fun setProgressVisible(controller: AlbumEditController, visible: Boolean): Any = controller.setProgressVisibility(visible)
        @JvmStatic fun onSelectedMediaChanged(controller: AlbumEditController, list: List<Media>, fromPosition: Int, toPosition: Int): Any =
            controller.updateSelectedMedia(list, fromPosition, toPosition)
        /**
         * Matches the menu provider's lambda, except that home returns onNavigateUp's result,
         * which is always true.
         */
        @JvmStatic fun onOptionsItemSelected(controller: AlbumEditController, menuItem: MenuItem): Any = when (menuItem.itemId) {
            android.R.id.home -> controller.onNavigateUp()
            R.id.action_submit -> {
                controller.onSubmitRequested()
                true
            }
            else -> false
        }
        /**
         * These getters read lazy properties, so the first call performs the view lookup or
         * inflation.
         */
        @JvmStatic fun getPermissionBanner(controller: AlbumEditController): Any = controller.permissionBanner
        @JvmStatic fun getCollapsingToolbar(controller: AlbumEditController): Any = controller.collapsingToolbar
        @JvmStatic fun getImageViewFrom(controller: AlbumEditController): Any = controller.imageView
        @JvmStatic fun getRecyclerViewOf(controller: AlbumEditController): Any = controller.recyclerView
        @JvmStatic fun getOptionsBuilderOf(controller: AlbumEditController): Any = controller.optionsMenuBuilder
        @JvmStatic fun getTitleEditTextOf(controller: AlbumEditController): Any = controller.titleEditText
        @JvmStatic fun getFab(controller: AlbumEditController): Any = controller.fab
        @JvmStatic fun getContentViewOf(controller: AlbumEditController): Any = controller.contentView
        @JvmStatic fun getProgressBar(controller: AlbumEditController): Any = controller.progressView
        /**
         * The first call builds the adapter and attaches its drag helper to recyclerView.
         */
        @JvmStatic fun getAdapter(controller: AlbumEditController): Any = controller.albumAdapter
        @JvmStatic fun getToolbarOf(controller: AlbumEditController): Any = controller.toolbar
    }
}
