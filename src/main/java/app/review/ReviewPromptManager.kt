/*
 * Decides on each call whether to show a review prompt, using a visit counter kept in
 * AppPreferences, and routes the dialog's button clicks back into this manager.
 * checkAndShowReviewDialog waits until the activity is resumed, then reads and advances the
 * counter. It shows the dialog when the count hits a multiple of visitThreshold and no review has
 * been recorded. The two listener classes forward clicks to private handlers that log analytics
 * events carrying the visit count.
 */
package app.review

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.util.AppPreferences
import app.util.Logger
import app.util.MarketIntents
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.caldarex.musicplayer.R
import np.NPFog

class ReviewPromptManager(
    private val activity: AppCompatActivity,
    private val analytics: FirebaseAnalytics
) {
    var visitThreshold = 100L

    fun checkAndShowReviewDialog() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.whenResumed {
                val visitCount = AppPreferences.getVisitMainActivity(activity)
                Logger.debug("RequestHandler", "curVisitCount: $visitCount, achieve_visit_cnt: $visitThreshold")

                // Returning here also skips the increment below, so with a threshold of 0 the
                // stored count stays where it is, and no modulo by zero is attempted.
                if (visitThreshold == 0L) return@whenResumed

                // With the default of 100, stored counts of 0, 100 and 200 show the dialog. The
                // check uses the value read before the increment, so reading 99 shows nothing and
                // stores 100, and the next call shows it.
                if ((visitCount % visitThreshold == 0L) && !AppPreferences.isReviewDone(activity)) {
                    val bundle = bundleOf("visitCount" to visitCount)

                    /**
                     * 리뷰 유도 다이얼로그 표시
                     */
                    val inflater = activity.layoutInflater
                    val view = inflater.inflate(NPFog.d(2067649135), null)
                    // The dialog can't be cancelled, so it is left only through one of the two
                    // buttons, and each button logs an analytics event carrying the visit count.
                    MaterialAlertDialogBuilder(activity)
                        .setView(view)
                        .setTitle(R.string.app_name)
                        .setPositiveButton(R.string.requestReview_Ok, PositiveClickListener(this@ReviewPromptManager, bundle))
                        .setNegativeButton(R.string.requestReview_Cancel, NegativeClickListener(this@ReviewPromptManager, bundle))
                        .setCancelable(false)
                        .show()
                }
                // This runs whether or not the dialog was shown, so each resumed call that passes
                // the threshold check counts one visit.
                AppPreferences.setVisitMainActivity(activity, visitCount + 1)
            }
        }
    }

    /**
     * Forwards a positive click to the manager together with the bundle captured when the dialog
     * was built.
     */
    class PositiveClickListener(
        private val reviewManager: ReviewPromptManager,
        private val bundle: Bundle
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            reviewManager.onReviewOkClick(bundle, dialog, which)
        }
    }

    class NegativeClickListener(
        private val reviewManager: ReviewPromptManager,
        private val bundle: Bundle
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            reviewManager.onReviewCancelClick(bundle, dialog, which)
        }
    }

    // 사용자가 OK 버튼을 클릭한 경우
    private fun onReviewOkClick(bundle: Bundle, dialog: DialogInterface, which: Int) {
        handleReviewOk(bundle, dialog, which)
    }

    // 사용자가 Cancel 버튼을 클릭한 경우
    private fun onReviewCancelClick(bundle: Bundle, dialog: DialogInterface, which: Int) {
        handleReviewCancel(bundle, dialog, which)
    }

    /**
     * Marks the review as done, which makes the check in checkAndShowReviewDialog fail from then
     * on, and opens the store review screen built by MarketIntents.
     */
    private fun handleReviewOk(bundle: Bundle, dialog: DialogInterface, which: Int) {
        Logger.debug("RequestHandler", "onClicked request review OK")
        analytics.logEvent("requestReview_OK", bundle)
        AppPreferences.setReviewDone(activity, true)
        activity.startActivity(MarketIntents.reviewIntent(activity))
    }

    /**
     * Only logs the event. The review stays not done, so the prompt comes back at the next
     * multiple of visitThreshold.
     */
    private fun handleReviewCancel(bundle: Bundle, dialog: DialogInterface, which: Int) {
        analytics.logEvent("requestReview_Cancel", bundle)
    }
}
