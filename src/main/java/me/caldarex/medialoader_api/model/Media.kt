/*
 * Describes one audio or video item loaded from the device, with display text, URIs, duration and
 * play state, and makes it Parcelable. Equality and hashing use only id, so two items with the
 * same id count as equal even if other fields differ. Helpers derive the containing folder, load
 * artwork as a Bitmap with a placeholder fallback, and parse contentUri.
 */
package me.caldarex.medialoader_api.model

import res.PlaceholderRes
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.graphics.drawable.toBitmap

data class Media(
    val id: String,
    var title: String,
    var artist: String,
    var category: String,
    var contentUri: String,
    var thumbnail: String,
    var secDuration: Int = 0,
    var mediaState: MediaState = MediaState.NONE,
    var albumTitle: String = "",
    var albumThumbnail: String = "",
    var isVideoInclude: Boolean = false,
    val pathInternal: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(artist)
        dest.writeString(category)
        dest.writeString(contentUri)
        dest.writeString(thumbnail)
        dest.writeInt(secDuration)
        // The enum is stored by name and restored with valueOf, so renaming a MediaState constant
        // breaks reading Parcels written under the old name.
        dest.writeString(mediaState.name)
        dest.writeString(albumTitle)
        dest.writeString(albumThumbnail)
        dest.writeInt(if (isVideoInclude) 1 else 0)
        // pathInternal may be null; writeString accepts null and readString returns it, so it is
        // read without a non-null assertion.
        dest.writeString(pathInternal)
    }

    companion object {
        private const val BITMAP_WIDTH_HEIGHT = 300

        @JvmField
        val CREATOR: Parcelable.Creator<Media> = Creator()
    }

    class Creator : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                artist = parcel.readString()!!,
                category = parcel.readString()!!,
                contentUri = parcel.readString()!!,
                thumbnail = parcel.readString()!!,
                secDuration = parcel.readInt(),
                mediaState = MediaState.valueOf(parcel.readString()!!),
                albumTitle = parcel.readString()!!,
                albumThumbnail = parcel.readString()!!,
                isVideoInclude = parcel.readInt() != 0,
                pathInternal = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Below Android Q the stored path is cut at the last slash, so "/Music/a.mp3" gives "/Music";
     * from Q on it is returned whole, and null gives an empty string.
     */
    val folderPath: String get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) pathInternal ?: ""
    else pathInternal?.substringBeforeLast("/") ?: ""

    override fun equals(other: Any?): Boolean {
        if (other !is Media) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun getAlbumArtBitmap(context: Context): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Video items treat thumbnail as a file path to take a frame from; other items treat
            // it as a content URI to decode.
            if (isVideoInclude) bitmap = ThumbnailUtils.createVideoThumbnail(thumbnail, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND)
            else context.contentResolver.openInputStream(Uri.parse(thumbnail))?.use {
                bitmap = BitmapFactory.decodeStream(it)
            }
        } catch (ex: Exception) {
            // ignore
        }

        // Any caught exception or failed decode falls back to the placeholder drawable, rendered
        // at 300x300.
        return bitmap ?: context.getDrawable(PlaceholderRes.imageRes)?.let {
            it.toBitmap(BITMAP_WIDTH_HEIGHT, BITMAP_WIDTH_HEIGHT, null)
        }
    }

    fun convertContentToUri(): Uri = Uri.parse(contentUri)
}
