/*
 * Forwards a tap on a media row to MediaViewHolder.onItemClick with the holder and media captured
 * at bind time, and a new instance per bind keeps them current.
 */
package app.media.results;

import android.view.View;

import me.caldarex.medialoader_api.model.Media;

public final class MediaClickListener implements View.OnClickListener {
    public final SearchResultsAdapter.MediaViewHolder holder;
    public final Media media;

    public MediaClickListener(SearchResultsAdapter.MediaViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsAdapter.MediaViewHolder.onItemClick(this.holder, this.media, view);
    }
}
