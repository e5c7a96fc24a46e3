/*
 * Holds the seven views of the collapsed player: play/pause, previous, next, thumbnail, the video
 * PlayerView, the title text and the seek bar. Each view is checked at construction and then
 * exposed through a getter. CollapseMediaController reads every view from this holder lazily
 * through its provide functions. equals and hashCode cover all seven fields, so two holders match
 * only when every wrapped view matches.
 */
package app.media.list;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class CollapseMediaControllerViewHolder {
    private final ImageView playPauseButton;
    private final ImageView prevButton;
    private final ImageView nextButton;
    private final ImageView thumbnailView;
    private final PlayerView videoPlayView;
    private final TextView displayNameView;
    private final SeekBar seekBar;

    /**
     * Each parameter goes through checkNotNullParameter, which throws on null before any field is
     * assigned. Because of this, no field of a built holder is null, and hashCode can call each
     * view's hashCode without a null check.
     */
    public CollapseMediaControllerViewHolder(ImageView playPauseButton, ImageView prevButton, ImageView nextButton, ImageView thumbnailView, PlayerView videoPlayView, TextView displayNameView, SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(playPauseButton, "playPauseButton");
        Intrinsics.checkNotNullParameter(prevButton, "prevButton");
        Intrinsics.checkNotNullParameter(nextButton, "nextButton");
        Intrinsics.checkNotNullParameter(thumbnailView, "thumbnailView");
        Intrinsics.checkNotNullParameter(videoPlayView, "videoPlayView");
        Intrinsics.checkNotNullParameter(displayNameView, "displayNameView");
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        this.playPauseButton = playPauseButton;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.thumbnailView = thumbnailView;
        this.videoPlayView = videoPlayView;
        this.displayNameView = displayNameView;
        this.seekBar = seekBar;
    }

    public final TextView getDisplayNameView() {
        return this.displayNameView;
    }

    public final ImageView getNextButton() {
        return this.nextButton;
    }

    public final ImageView getPlayPauseButton() {
        return this.playPauseButton;
    }

    public final ImageView getPrevButton() {
        return this.prevButton;
    }

    public final SeekBar getSeekBar() {
        return this.seekBar;
    }

    @Override
    public boolean equals(Object other) {
        // The identity shortcut returns before any field is compared.
        if (this == other) {
            return true;
        }

        if (!(other instanceof CollapseMediaControllerViewHolder)) {
            return false;
        }

        // The instanceof test above guarantees this cast succeeds. The fields are then compared in
        // declaration order, and the first mismatch returns false.
        CollapseMediaControllerViewHolder data = (CollapseMediaControllerViewHolder) other;
        if (!Intrinsics.areEqual(this.playPauseButton, data.playPauseButton)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.prevButton, data.prevButton)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.nextButton, data.nextButton)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.thumbnailView, data.thumbnailView)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.videoPlayView, data.videoPlayView)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.displayNameView, data.displayNameView)) {
            return false;
        }

        // The last field's comparison is the result, so a holder is equal only if all seven views
        // matched.
        return Intrinsics.areEqual(this.seekBar, data.seekBar);
    }

    public final ImageView getThumbnailView() {
        return this.thumbnailView;
    }

    public final PlayerView getVideoPlayView() {
        return this.videoPlayView;
    }

    /**
     * Folds the same seven fields, in the same order as equals, so equal holders give equal
     * hashes. With view hashes a to g, the result is (((((a*31+b)*31+c)*31+d)*31+e)*31+f)*31+g.
     * Any int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = this.playPauseButton.hashCode();
        result = result * 31 + this.prevButton.hashCode();
        result = result * 31 + this.nextButton.hashCode();
        result = result * 31 + this.thumbnailView.hashCode();
        result = result * 31 + this.videoPlayView.hashCode();
        result = result * 31 + this.displayNameView.hashCode();
        return result * 31 + this.seekBar.hashCode();
    }

    @Override
    public String toString() {
        // A null view would print as "null" without failing.
        return "CollapseMediaControllerViewHolder(playPauseButton=" + this.playPauseButton + ", prevButton=" + this.prevButton + ", nextButton=" + this.nextButton + ", thumbnailView=" + this.thumbnailView + ", videoPlayView=" + this.videoPlayView + ", displayNameView=" + this.displayNameView + ", seekBar=" + this.seekBar + ")";
    }
}
