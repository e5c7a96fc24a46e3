/*
 * Forwards a media row's checkbox changes to MediaViewHolder.onCheckChanged with the holder and
 * media captured at bind time; bind makes a new one per call, so the media is the row's current
 * one.
 */
package app.media.results;

import android.widget.CompoundButton;

import me.caldarex.medialoader_api.model.Media;

public final class MediaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SearchResultsAdapter.MediaViewHolder holder;
    public final Media media;

    public MediaCheckListener(SearchResultsAdapter.MediaViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SearchResultsAdapter.MediaViewHolder.onCheckChanged(this.holder, this.media, compoundButton, isChecked);
    }
}
