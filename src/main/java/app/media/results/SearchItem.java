/*
 * Row model for the search list. It is a closed hierarchy, because the private constructor stops
 * code outside SearchItem from subclassing it. Each row exposes a string id; media rows carry a
 * Media, and header rows carry an integer resource id for their label. Both kinds compare by value
 * over all their fields, with null-safe checks in equals.
 */
package app.media.results;

import me.caldarex.medialoader_api.model.Media;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchItem {

    public abstract String getId();

    private SearchItem() {
    }

    public static final class MediaItem extends SearchItem {

        private final String mediaId;
        private final Media media;

        /**
         * The id is passed separately from the media; SearchFragment passes media.getId().
         */
        public MediaItem(String id, Media media) {
            super();
            mediaId = id;
            this.media = media;
        }

        @Override
        public String getId() {
            return mediaId;
        }

        public final Media getMedia() {
            return media;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MediaItem that)) {
                return false;
            }

            // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals.
            if (!Intrinsics.areEqual(mediaId, that.mediaId)) {
                return false;
            }
            if (!Intrinsics.areEqual(media, that.media)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int h = mediaId.hashCode();
            // Example: an id hash of 97 and a media hash of 5 give 97 * 31 + 5 = 3012.
            h = h * 0x1F + media.hashCode();

            return h;
        }

        @Override
        public String toString() {
            return "MediaData(id=" + mediaId + ", media=" + media + ')';
        }
    }

    public static final class SubHeaderItem extends SearchItem {
        private final String headerId;
        private final int nameResId;

        public SubHeaderItem(String id, int nameResId) {
            super();
            headerId = id;
            this.nameResId = nameResId;
        }

        @Override
        public String getId() {
            return headerId;
        }

        public final int getNameResId() {
            return nameResId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SubHeaderItem that)) {
                return false;
            }

            if (!Intrinsics.areEqual(headerId, that.headerId)) {
                return false;
            }
            // The resource id is compared as a primitive, so two headers with the same id but
            // different labels are unequal.
            if (nameResId != that.nameResId) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int h = headerId.hashCode();
            // This uses the same 31-multiplier scheme, for example a header hash of 10 with
            // resource id 3 gives 10 * 31 + 3 = 313.
            h = h * 0x1F + nameResId;

            return h;
        }

        @Override
        public String toString() {
            return "SubHeader(id=" + headerId + ", name=" + nameResId + ')';
        }
    }
}
