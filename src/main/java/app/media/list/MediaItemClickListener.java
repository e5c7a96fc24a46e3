package app.media.list;

import android.view.View;

/**
 * Carries the row position captured when the holder was bound and passes it to
 * MediaViewHolder.onItemClick.
 */
public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaViewHolder f$0;
    public final int f$1;

    public MediaItemClickListener(MediaViewHolder mediaViewHolder, int i) {
        this.f$0 = mediaViewHolder;
        this.f$1 = i;
    }

    @Override
    public final void onClick(View view) {
        MediaViewHolder.onItemClick(this.f$0, this.f$1, view);
    }
}
