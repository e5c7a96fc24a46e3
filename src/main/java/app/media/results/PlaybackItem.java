/*
 * Models what is being played as a closed set of three cases: Audio or Video at a list position,
 * or None. The no-argument constructor is private; each nested case calls the public constructor
 * taking a DefaultConstructorMarker, passing null, and that constructor only delegates to it.
 * Audio and Video compare by class and position, so Audio(3) equals Audio(3) but not Video(3),
 * even though both hash to 3.
 */
package app.media.results;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlaybackItem {

    public static final class Audio extends PlaybackItem {
        private final int position;

        public Audio(int position) {
            super(null);
            this.position = position;
        }

        public final int getPosition() {
            return this.position;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Audio)) {
                return false;
            }
            // Position is the only state, so within one class it alone decides equality and the
            // hash.
            return this.position == ((Audio) obj).position;
        }

        @Override
        public int hashCode() {
            return this.position;
        }

        @Override
        public String toString() {
            return "Audio(position=" + this.position + ")";
        }
    }

    public static final class None extends PlaybackItem {
        /**
         * This is the single instance, and None keeps identity equality, so compare against
         * INSTANCE.
         */
        public static final None INSTANCE = new None();

        private None() {
            super(null);
        }
    }

    public static final class Video extends PlaybackItem {
        private final int position;

        public Video(int position) {
            super(null);
            this.position = position;
        }

        public final int getPosition() {
            return this.position;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Video)) {
                return false;
            }
            return this.position == ((Video) obj).position;
        }

        @Override
        public int hashCode() {
            return this.position;
        }

        @Override
        public String toString() {
            return "Video(position=" + this.position + ")";
        }
    }

    private PlaybackItem() {
    }

    public PlaybackItem(DefaultConstructorMarker marker) {
        this();
    }
}
