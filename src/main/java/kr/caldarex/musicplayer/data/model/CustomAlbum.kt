/*
 * Holds a named, editable list of Media with an image path and a user-created flag, and flattens
 * it into a Parcel so it can pass between components. writeToParcel emits id, name, a count, each
 * Media, imagePath, then the flag as an int, and Creator reads the same fields back in that exact
 * order, rebuilding the list from the count.
 */
package kr.caldarex.musicplayer.data.model

import android.os.Parcel
import android.os.Parcelable
import me.caldarex.medialoader_api.model.Media

data class CustomAlbum(
    val id: Long = 0,
    var name: String,
    var mediaList: MutableList<Media>,
    var imagePath: String,
    val isCreatedByUser: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(mediaList.size)
        for (mediaItem in mediaList) {
            dest.writeParcelable(mediaItem, flags)
        }
        dest.writeString(imagePath)
        dest.writeInt(if (isCreatedByUser) 1 else 0)
    }

    companion object {

        private const val EMPTY_STRING = "Empty"
        /**
         * Sentinel album with id -1 for places where no real album exists; it is one shared
         * instance.
         */
        val EMPTY = CustomAlbum(id = -1, name = EMPTY_STRING, mediaList = mutableListOf(), imagePath = EMPTY_STRING)

        @JvmField
        val CREATOR: Parcelable.Creator<CustomAlbum> = Creator()
    }

    class Creator : Parcelable.Creator<CustomAlbum> {

        override fun createFromParcel(parcel: Parcel): CustomAlbum {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val mediaList = mutableListOf<Media>()
            // The count written ahead of the items sets how many Media to read, so a list of 3
            // means 3 readParcelable calls before imagePath is read.
            repeat(size) {
                mediaList.add(parcel.readParcelable<Media>(CustomAlbum::class.java.classLoader)!!)
            }
            val imagePath = parcel.readString()!!
            val isCreatedByUser = parcel.readInt() != 0
            return CustomAlbum(
                id = id,
                name = name,
                mediaList = mediaList,
                imagePath = imagePath,
                isCreatedByUser = isCreatedByUser
            )
        }

        override fun newArray(size: Int): Array<CustomAlbum?> {
            return arrayOfNulls(size)
        }
    }
}
