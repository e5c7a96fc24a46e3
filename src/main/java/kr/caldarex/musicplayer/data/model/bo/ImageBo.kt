/*
 * Pairs a decoded Bitmap with its file name.
 */
package kr.caldarex.musicplayer.data.model.bo

import android.graphics.Bitmap

data class ImageBo(
    val fileName: String,
    val bitmap: Bitmap
)
