/*
 * Touch listener tied to one popup; any touch on the popup's view goes to
 * PopupManager.onPopupTouch, which dismisses that popup.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnTouchListener {
    public final PopupWindow popup;

	public PopupDismissListener(final PopupWindow popup) {
		this.popup = popup;
 	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		return PopupManager.onPopupTouch(this.popup, v, event);
	}
}
