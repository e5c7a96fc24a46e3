package app.event

import android.view.View
import util.ClickUtils

/** Binds click listeners the way util.ClickUtils does. */
object LiveDataBus {
    fun bind(view: View, listener: View.OnClickListener) = ClickUtils.setOnClickListener(view, listener)
}
