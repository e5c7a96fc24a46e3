/*
 * Groups the Media found under one folder, along with its display name and path, and makes the
 * group Parcelable. The Parcel layout is name, path, item count, then each Media, and
 * createFromParcel reads in that same order, so adding a field means changing both sides.
 */
package kr.caldarex.musicplayer.data.model

import android.os.Parcel
import android.os.Parcelable
import me.caldarex.medialoader_api.model.Media

data class MediaFolder(
    val name: String,
    val path: String,
    val mediaList: List<Media>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(path)
        dest.writeInt(mediaList.size)
        for (mediaItem in mediaList) {
            dest.writeParcelable(mediaItem, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFolder> = Creator()
    }

    class Creator : Parcelable.Creator<MediaFolder> {
        override fun createFromParcel(parcel: Parcel): MediaFolder {
            val name = parcel.readString()!!
            val path = parcel.readString()!!
            val size = parcel.readInt()
            val mediaList = mutableListOf<Media>()
            repeat(size) {
                // This class's loader is passed so the nested Media Creator can be resolved; the
                // non-null assertion throws if an entry comes back null.
                mediaList.add(parcel.readParcelable<Media>(MediaFolder::class.java.classLoader)!!)
            }
            return MediaFolder(name, path, mediaList)
        }

        override fun newArray(size: Int): Array<MediaFolder?> {
            return arrayOfNulls(size)
        }
    }
}
