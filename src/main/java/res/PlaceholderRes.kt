/*
 * Holds the one drawable id callers use as fallback artwork.
 */
package res

import kr.caldarex.musicplayer.R

/** Image shown where a track or video has no artwork of its own. */
object PlaceholderRes {
    val imageRes: Int = R.drawable.placeholder_image
}
