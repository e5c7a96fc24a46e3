/*
 * Binds one album row. The title shows the album name, the subtitle shows the number of media
 * items, and Glide loads the art image from the album's image path over a fixed background colour.
 * A click on the row goes through AlbumClickListener to openAlbumDetail, which asks the base class
 * to add an AlbumDetailFragment for that album. The cover view is found lazily through
 * CoverViewProvider, and on each bind it is hidden and given a click listener that does nothing.
 */
package app.album.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.ui.albumdetail.AlbumDetailFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

public final class AlbumViewHolder extends BaseAlbumViewHolder {
    /**
     * Resolved on first use by CoverViewProvider, which calls findCoverView on the row view.
     */
    private final Lazy coverView;


    public AlbumViewHolder(View view, FragmentManager fragmentManager) {
        super(view, fragmentManager);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.coverView = LazyKt.lazy(new CoverViewProvider(view));
    }

    public static ImageView findCoverView(View view) {
        return lookupCover(view);
    }

    public static void onCoverClick(View view) {
        ignoreClick(view);
    }

    public static void onItemClick(CustomAlbum customAlbum, AlbumViewHolder holder, View view) {
        openAlbumDetail(customAlbum, holder, view);
    }

    private static final ImageView lookupCover(View itemView) {
        return (ImageView) itemView.findViewById(NPFog.d(2067452739));
    }

    private final ImageView getCoverView() {
        Object value = this.coverView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ImageView) value;
    }

    @Override
    public void bind(CustomAlbum customAlbum) {
        if (customAlbum == null) {
            // A null album leaves the row as its previous bind set it, including the old click
            // listener.
            return;
        }

        getTitleView().setText(customAlbum.getName());
        // Example: an album with 12 media items shows the text 12.
        getSubtitleView().setText(String.valueOf(customAlbum.getMediaList().size()));
        getImageLoader().load(customAlbum.getImagePath()).into(getArtView());
        getArtView().setBackgroundColor(ContextCompat.getColor(getArtView().getContext(), 2131099775));
        this.itemView.setOnClickListener(new AlbumClickListener(customAlbum, this));
        // The cover stays hidden while a no-op listener is still set on it.
        getCoverView().setVisibility(View.GONE);
        getCoverView().setOnClickListener(new ArtClickListener());
    }

    private static final void openAlbumDetail(CustomAlbum album, AlbumViewHolder holder, View view) {
        holder.showFragment(AlbumDetailFragment.factory.newInstance(album), "album_detail_fragment");
    }

    private static final void ignoreClick(View view) {
    }

}
