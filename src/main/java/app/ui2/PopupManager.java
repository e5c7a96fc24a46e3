/*
 * Shows short text popups anchored below a view, and dismisses them. showPopup inflates the popup
 * layout, records the window in the static popups list and attaches a PopupDismissListener so that
 * a touch closes it. dismissAll closes every recorded window and empties the list.
 */
package app.ui2;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import kotlin.jvm.internal.Intrinsics;

public final class PopupManager {

    public static final PopupManager instance = new PopupManager();
    /**
     * Popups are added when shown and kept until dismissAll, which dismisses and forgets them all,
     * so no popup keeps its activity past the screen that showed it.
     */
    private static final List<PopupWindow> popups = new ArrayList<>();

    private PopupManager() {}

    public static boolean onPopupTouch(final PopupWindow popup, final View view, final MotionEvent event) {
        return dismissOnTouch(popup, view, event);
    }

    private static final boolean dismissOnTouch(final PopupWindow popup, final View view, final MotionEvent event) {
        // Dismisses on the first event of any kind, such as the down of a tap.
        popup.dismiss();
        // Returning true consumes the touch, so the popup's view does not handle it further.
        return true;
    }

    public final void dismissAll() {
        for (PopupWindow popup : popups) {
            popup.dismiss();
        }
        popups.clear();
    }

    public final void showPopup(final Activity activity, final View anchor, final int messageResourceId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        // Inflated with a null root because the view goes into a PopupWindow, whose size comes
        // from the WRAP_CONTENT arguments below.
        final View popupView = activity.getLayoutInflater().inflate(NPFog.d(2067649104), null);
        final TextView textView = popupView.findViewById(NPFog.d(2067451985));
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popups.add(popup);
        popupView.setOnTouchListener(new PopupDismissListener(popup));
        // The offsets are in pixels: 0 across and 20 down from the anchor's bottom edge.
        popup.showAsDropDown(anchor, 0, 20);
        textView.setText(activity.getString(messageResourceId));
    }
}
