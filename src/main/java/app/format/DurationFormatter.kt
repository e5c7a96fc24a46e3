package app.format

/** Formats a duration given in whole seconds, as util.DurationFormatter.formatSeconds does. */
object DurationFormatter {
    fun format(seconds: Int): String = util.DurationFormatter.formatSeconds(seconds)
}
