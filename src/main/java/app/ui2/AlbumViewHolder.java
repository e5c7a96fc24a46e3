/*
 * Holds one album row. bind fills in the title, loads the cover image with Glide and sets an
 * AlbumClickListener. A click comes back through onItemClick to openAlbumDetail, which adds an
 * AlbumDetailFragment for that album using the fragment manager the adapter supplied.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

import app.ui.albumdetail.AlbumDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    
    private final FragmentManager fragmentManager;

    public AlbumViewHolder(final View itemView, final FragmentManager fragmentManager) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
    }

    public static void onItemClick(final CustomAlbum album, final AlbumViewHolder holder, final View view) {
        openAlbumDetail(album, holder, view);
    }

    private static final void openAlbumDetail(final CustomAlbum album, final AlbumViewHolder holder, final View view) {
        final AlbumDetailFragment fragment = AlbumDetailFragment.factory.newInstance(album);
        // add rather than replace leaves whatever is already in the container underneath the
        // detail, and addToBackStack lets Back pop the detail again.
        holder.fragmentManager.beginTransaction().add(2131362129, fragment, "album_detail_fragment").addToBackStack(null).commit();
    }

    public final void bind(final CustomAlbum album) {
        // A null album leaves the row as it was, including any title, image and click listener
        // from an earlier bind.
        if (album == null) {
            return;
        }
        final ImageView artView = itemView.findViewById(NPFog.d(2067452809));
        final TextView titleView = itemView.findViewById(NPFog.d(2067452595));
        titleView.setText(album.getName());
        // The application context is used, so the image load is not tied to an activity's
        // lifecycle.
        Glide.with(itemView.getContext().getApplicationContext()).load(album.getImagePath()).into(artView);
        // Each bind sets a new listener that replaces the old one, so a recycled row opens its
        // current album and not a stale one.
        itemView.setOnClickListener(new AlbumClickListener(album, this));
    }
}
