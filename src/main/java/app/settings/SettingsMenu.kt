/*
 * Builds the settings screen's item list and dispatches taps on those items, by view id, to
 * dialogs, external intents, a fragment transaction or a sync run. getMenuItems gives each item a
 * container id, and onMenuItemClick switches on those same ids, so an item's id decides what its
 * tap does. A sync tap shows a progress dialog, then launches a coroutine in the activity's
 * lifecycle scope. That coroutine observes the lazily created SettingsViewModel and redraws the
 * dialog from each report until the computed percent reaches the bar's max, when it clears the
 * main view model's cache and dismisses the dialog. The companion exposes the same dark-mode,
 * view-model, cancel and progress steps as static methods.
 */
package app.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.album.MainViewModel
import app.billing.InAppFragment
import app.sync.SettingsViewModel
import app.util.AppPreferences
import app.util.MarketIntents
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.caldarex.musicplayer.R

/**
 * Holds the activity used for resources and launches, the view that snackbars attach to, the view
 * model whose cache is cleared after a sync, and the single in-app fragment instance that both
 * purchase-related items open.
 */
class SettingsMenu(
        private val activity: FragmentActivity,
        private val snackBarParentView: View,
        private val mainViewModel: MainViewModel,
        private val inAppFragment: InAppFragment
) {

    /**
     * Created on first access, which is the first sync tap, and reused by every later sync run of
     * this menu.
     */
    private val viewModel by lazy { SettingsViewModel(activity) }

    /**
     * The pro flag is read once per call, so a list built before a purchase keeps its old
     * visibility until getMenuItems is called again.
     */
    fun getMenuItems(): List<SettingItem> {
        // 현재 사용자가 pro 인지의 여부를 확인
        val isProUser = AppPreferences.isProUser(activity)

        // Exactly one of the thank-you and in-app items is visible: with isProUser true the first
        // is shown and the second hidden, and the reverse when it is false. The night-mode item
        // receives a reader of the current UI mode and AppCompatDelegate's setter for the default
        // night mode.
        return listOf(
                NightModeSettingItem(
                        R.id.v_night_mode,
                        activity.getString(R.string.settings_night_mode_title),
                        activity.getString(R.string.settings_night_mode_description),
                        R.drawable.ic_theme,
                        { activity.isNightMode() },
                        AppCompatDelegate::setDefaultNightMode
                ),
                DefaultSettingItem(
                        R.id.v_synchronize_icon,
                        activity.getString(R.string.settings_synchronize_title),
                        activity.getString(R.string.settings_synchronize_description),
                        R.drawable.ic_synchronize
                ),
                DefaultSettingItem(
                        R.id.v_rating,
                        activity.getString(R.string.settings_rating_title),
                        activity.getString(R.string.settings_rating_description),
                        R.drawable.ic_thumb_up_24dp
                ),
                DefaultSettingItem(
                        R.id.v_share,
                        activity.getString(R.string.settings_share_title),
                        activity.getString(R.string.settings_share_description),
                        R.drawable.ic_share_24dp
                ),
                DefaultSettingItem(
                        R.id.v_show_library_title,
                        activity.getString(R.string.settings_library_title),
                        null,
                        R.drawable.ic_library_books_24dp
                ),
                DefaultSettingItem(
                        R.id.v_feedback,
                        activity.getString(R.string.settings_feedback_title),
                        activity.getString(R.string.settings_feedback_description),
                        R.drawable.ic_message_24dp
                ),
                // 앱 버전 정보 항목은 클릭 기능 없음
                DefaultSettingItem(
                        R.id.v_version_name,
                        activity.getString(R.string.settings_version_name_title, "2.9.3"),
                        null,
                        R.drawable.ic_info_24dp
                ),
                DefaultSettingItem(
                        R.id.v_noti_previewer,
                        activity.getString(R.string.settings_noti_previewer_title),
                        null,
                        R.drawable.ic_noti,
                        isSetIconTint = false
                ),
                DefaultSettingItem(
                        R.id.v_colorful_screen,
                        activity.getString(R.string.settings_color_screen_title),
                        null,
                        R.drawable.ic_colorful_24dp,
                        isSetIconTint = false
                ),
                // 사용자가 pro 라면 다음 텍스트를 표출
                DefaultSettingItem(
                        R.id.v_thank_you,
                        activity.getString(R.string.settings_thank_you_title),
                        activity.getString(R.string.settings_thank_you_description),
                        R.drawable.ic_heart,
                        isVisibleContainer = isProUser
                ),
                // 사용자가 pro 가 아니라면 업그레이드 할 수 있다고 표출
                DefaultSettingItem(
                        R.id.v_in_app_icon,
                        activity.getString(R.string.settings_in_app_title),
                        activity.getString(R.string.settings_in_app_description),
                        R.drawable.ic_in_app,
                        isVisibleContainer = !isProUser
                ),
                // 개인 정보 보호 처리 화면으로 넘김
                DefaultSettingItem(
                        R.id.v_privacy,
                        activity.getString(R.string.settings_privacy_title),
                        null,
                        R.drawable.ic_privacy
                )
        )

    }

    /**
     * Ids with no branch, such as the version item's, fall through the when and do nothing.
     */
    fun onMenuItemClick(id: Int) {
        when(id) {
            // Opens the progress dialog and starts observing conversion progress; see
            // convertProgressStatus.
            R.id.v_synchronize_icon -> {
                // 동기화 요청
                convertProgressStatus()
            }
            R.id.v_rating -> {
                // 별점 작성
                val intent = MarketIntents.reviewIntent(activity)
                activity.startActivity(intent)
            }
            R.id.v_share -> {
                // 어플리케이션 정보 공유
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // The link is built from this app's own package name, so it always points at the
                // package that is actually installed.
                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.packageName)
                intent.type = "text/html"
                // A null title lets the system chooser use its default heading.
                val chooser = Intent.createChooser(intent, null)
                activity.startActivity(chooser)
            }
            R.id.v_feedback -> {
                // 피드백 발송
                val uri = "mailto:developer@mail.example"
                // Subject and body are appended as mailto query parameters, and Uri.parse takes
                // the joined string as given.
                val subject = "subject=[" + activity.getString(R.string.settings_feedback) + "]"
                // The body holds the app version line and then SDK_INT; on an API 33 device, for
                // example, the second line reads androidVersion: 33 followed by a blank line. The
                // string concatenation turns the StringBuilder into text.
                val body = "body=" + StringBuilder().apply {
                    // 1. app version
                    append("appVersion: " + "2.9.3" + "\n")
                    // 2. android version
                    append("androidVersion: " + Build.VERSION.SDK_INT.toString() + "\n\n")
                }
                val intent = Intent(Intent.ACTION_VIEW)
                val data = "$uri?$subject&$body"
                intent.data = Uri.parse(data)
                // Starting the view intent throws when no activity handles mailto, for example
                // when no mail app is installed; the catch turns any such failure into a short
                // snackbar instead of a crash.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Snackbar.make(
                            snackBarParentView,
                            activity.getString(R.string.settings_feedback_failure_message),
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.v_in_app_icon -> {
                // This is the same fragment instance that the thank-you branch opens; showFragment
                // skips the transaction if the fragment is already added.
                showFragment(inAppFragment)
            }
            R.id.v_noti_previewer -> {
                // google play 내 noti previewer 화면으로 넘어감
                val intent = Intent()
                // Opens another app's store listing by its package id through a plain ACTION_VIEW
                // intent.
                intent.data = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.notipreviewer")
                intent.action = Intent.ACTION_VIEW
                activity.startActivity(intent)
            }
            R.id.v_colorful_screen -> {
                // google play 내 emotion diary 화면으로 넘어감
                val intent = Intent()
                // Follows the same pattern as the previous branch, with a different package id.
                intent.data = Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.emotiondiary")
                intent.action = Intent.ACTION_VIEW
                activity.startActivity(intent)
            }
            R.id.v_thank_you -> {
                showFragment(inAppFragment)
            }
            R.id.v_night_mode -> {
            }
            R.id.v_show_library_title -> {
                // A new full-screen dialog is built on every tap, and nothing keeps a reference to
                // it after it is shown.
                val dialog = Dialog(activity, R.style.FullScreenDialogStyle).apply {
                    this.setTitle(activity.getString(R.string.settings_library_title))
                    setContentView(R.layout.dialog_open_source)

                    // The non-null assertion throws if the inflated layout has no WebView with
                    // this id.
                    val webView = this.findViewById<WebView>(R.id.wv_library)!!
                    // Loads the license page bundled in the app's assets folder, so it needs no
                    // network.
                    webView.loadUrl("file:///android_asset/open_source_license.html")
                }

                dialog.show()
            }
            R.id.v_privacy -> {
                val intent = Intent()
                // The privacy policy is a web page, opened in whatever app handles ACTION_VIEW for
                // https.
                intent.data = Uri.parse("https://blog.example/p/privacy-policy.html")
                intent.action = Intent.ACTION_VIEW
                activity.startActivity(intent)
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // Adding a fragment that is already added makes the transaction fail, so a second tap
        // while the fragment is on screen is ignored.
        if (fragment.isAdded) return

        // The fragment is added on top of R.id.main_content rather than replacing it, and the
        // back-stack entry lets Back pop it off.
        activity.supportFragmentManager.beginTransaction()
                .add(R.id.main_content, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES. Kotlin
     * evaluates the infix and before ==, so the result is true only in night mode and false for
     * NIGHT_NO or NIGHT_UNDEFINED.
     */
    private fun Context.isNightMode() = this
            .resources
            .configuration
            .uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES

    /**
     * Order matters here. The dialog is created and shown first, and only then is the job launched
     * and stored, so the cancel button, which reads job when clicked, finds the running coroutine.
     */
    private fun convertProgressStatus() {
        // 다이얼로그 생성부터 진행 관찰이 끝날 때까지 coroutine job 으로 실행
        // 해당 job 은 로컬 변수에 두고 취소 버튼에서 사용한다.
        var job: Job? = null

        // Inflated with a null parent because the view is handed to the dialog through setView.
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_progress, null)

        // All five lookups use non-null assertions, so a layout missing any of these ids throws
        // before the dialog appears.
        val progressMain = dialogView.findViewById<ViewGroup>(R.id.container_progress)!!
        val loadingProgress = dialogView.findViewById<ProgressBar>(R.id.progress_loading)!!
        val mainProgress = dialogView.findViewById<ProgressBar>(R.id.progress)!!
        val count = dialogView.findViewById<TextView>(R.id.tv_stats)!!
        val progressTableName = dialogView.findViewById<TextView>(R.id.tv_progress_table_name)!!

        // alert dialog 생성 동기로
        val progressDialog = AlertDialog.Builder(activity).apply {
            setTitle(R.string.progress_dialog_title_loading)
            // The listener reads job at click time, not when the dialog is built, so it cancels
            // the coroutine launched below; the button also closes the dialog, as AlertDialog
            // buttons do.
            setNegativeButton(R.string.progress_dialog_negative_button) { _, _ ->
                // 진행 중인 job 취소
                job?.cancel()
                Snackbar.make(snackBarParentView, R.string.progress_dialog_canceled, Snackbar.LENGTH_SHORT).show()
            }
            setView(dialogView)
        }.create()

        // 초기화 코드
        progressMain.visibility = View.GONE
        // Until the first progress report arrives, only the indeterminate loading bar shows; the
        // first report swaps it for the determinate bar and the counter.
        loadingProgress.visibility = View.VISIBLE

        // 후처리 코드 prompt user-action 제어, show dialog
        progressDialog.setCanceledOnTouchOutside(false)
        // Touches outside the dialog do not close it, so a stray tap cannot end the progress
        // display.
        progressDialog.show()

        // 작업 관찰 코루틴으로
        job = activity.lifecycleScope.launch {
            // Progress 모니터링
            viewModel.observeProgress { tableName, current, total ->
                dialogView.postDelayed({
                    // dialog visibility 초기화
                    progressDialog.setTitle(R.string.progress_dialog_title_conversion)
                    // This runs on every report, but only the first report changes what is
                    // visible.
                    progressMain.visibility = View.VISIBLE
                    loadingProgress.visibility = View.GONE

                    // bar update (백분율)
                    val percent = if (total == 0) mainProgress.max else (current.toDouble() / total * 100).toInt()
                    // The value is truncated to a whole percent: current 3 of total 4 gives 75,
                    // and 2 of 3 gives 66.67, truncated to 66. A total of 0 skips the division and
                    // takes the bar's max, which sends the run straight to completion. With a max
                    // of 100, only current equal to total reaches the completion branch.
                    mainProgress.progress = percent

                    // [Count] 왼쪽 값 업데이트(left)
                    count.text = "$current/$total"

                    // 리소스 이름
                    progressTableName.text = tableName

                    // 전체 C-T 가 완료되면 dialog dismiss
                    if (percent == mainProgress.max) {
                        // Cache 초기화
                        mainViewModel.clearCache()

                        // The snackbar shows only if the dialog is still open, so a run the user
                        // has already closed does not announce completion; calling dismiss on a
                        // closed dialog does nothing.
                        if (progressDialog.isShowing) {
                            Snackbar.make(snackBarParentView, R.string.progress_dialog_done, Snackbar.LENGTH_SHORT).show()
                        }

                        progressDialog.dismiss()
                    }
                }, 200L)
            }
        }
    }

    companion object {
        private val tag = SettingsMenu::class.java.simpleName

        // Entry points of the Java helper classes beside this file (DarkThemeProvider,
        // SettingsViewModelProvider, ProgressCancelClickListener, ProgressUpdateFunction): the same
        // work as the lambdas above.
        @JvmStatic
        fun isDarkTheme(menu: SettingsMenu): Any = with(menu) { activity.isNightMode() }

        /**
         * Builds a fresh SettingsViewModel on each call, separate from the lazily created one the
         * menu holds.
         */
        @JvmStatic
        fun createViewModel(menu: SettingsMenu): Any = SettingsViewModel(menu.activity)

        /**
         * Cancels whatever job jobRef holds at click time, so the reference can be filled after
         * the dialog is built; a null element only shows the canceled snackbar.
         */
        @JvmStatic
        fun onNegativeClick(jobRef: Ref.ObjectRef<Job?>, menu: SettingsMenu, dialog: DialogInterface, which: Int) {
            jobRef.element?.cancel()
            Snackbar.make(menu.snackBarParentView, R.string.progress_dialog_canceled, Snackbar.LENGTH_SHORT).show()
        }

        /**
         * Returns the Boolean from View.postDelayed, which is true when the update was queued,
         * typed as Any. The queued block mirrors the observer lambda in convertProgressStatus.
         */
        @JvmStatic
        fun postProgressUpdate(
                dialogView: View,
                progressDialog: AlertDialog,
                progressMain: ViewGroup,
                loadingProgress: ProgressBar,
                mainProgress: ProgressBar,
                count: TextView,
                progressTableName: TextView,
                menu: SettingsMenu,
                tableName: String,
                current: Int,
                total: Int
        ): Any = dialogView.postDelayed({
            progressDialog.setTitle(R.string.progress_dialog_title_conversion)
            progressMain.visibility = View.VISIBLE
            loadingProgress.visibility = View.GONE
            // Uses the same truncation as the observer: current 1 of total 3 gives 33, and a total
            // of 0 gives the bar's max.
            val percent = if (total == 0) mainProgress.max else (current.toDouble() / total * 100).toInt()
            mainProgress.progress = percent
            count.text = "$current/$total"
            progressTableName.text = tableName
            if (percent == mainProgress.max) {
                // The main view model's cache is cleared before dismissal, whether or not the
                // dialog is still showing.
                menu.mainViewModel.clearCache()
                if (progressDialog.isShowing) {
                    Snackbar.make(menu.snackBarParentView, R.string.progress_dialog_done, Snackbar.LENGTH_SHORT).show()
                }
                progressDialog.dismiss()
            }
        }, 200L)
    }
}

/**
 * Kotlin-side constructors of the two setting items, with the defaults of the Java classes' mask
 * constructors (icon tinted, container visible).
 */
private fun DefaultSettingItem(
        containerId: Int,
        title: String,
        description: String?,
        iconResId: Int,
        isSetIconTint: Boolean = true,
        isVisibleContainer: Boolean = true
) = SettingItem.DefaultSettingItem(containerId, title, description, iconResId, isSetIconTint, isVisibleContainer)

/**
 * Forwards the night-mode reader and setter unchanged; the two defaulted parameters come after the
 * lambdas, so callers pass them by name.
 */
private fun NightModeSettingItem(
        containerId: Int,
        title: String,
        description: String?,
        iconResId: Int,
        isDarkModeOn: () -> Boolean,
        onChangeNightMode: (Int) -> Unit,
        isSetIconTint: Boolean = true,
        isVisibleContainer: Boolean = true
) = SettingItem.NightModeSettingItem(containerId, title, description, iconResId, isDarkModeOn, onChangeNightMode, isSetIconTint, isVisibleContainer)
