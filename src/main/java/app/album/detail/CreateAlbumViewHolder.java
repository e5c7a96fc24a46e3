/*
 * Binds the fixed create-album tile that is shown first in the list. The title and subtitle come
 * from string resources, and the art view gets a background colour, a colour filter and an
 * add-folder drawable that Glide loads centre-inside. A click on the row opens CreateAlbumFragment
 * through showFragment.
 */
package app.album.detail;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;

import app.album.viewmodel.CreateAlbumFragment;

import kotlin.jvm.internal.Intrinsics;

import kr.caldarex.musicplayer.R;
import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

public final class CreateAlbumViewHolder extends BaseAlbumViewHolder {
    public CreateAlbumViewHolder(View view, FragmentManager fragmentManager) {
        super(view, fragmentManager);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    }
    public static void handleClick(CreateAlbumViewHolder holder, View view) {
        openCreateFragment(holder, view);
    }

    /**
     * The album argument is never read, so the tile looks the same whatever is passed.
     */
    @Override
    public void bind(CustomAlbum customAlbum) {
        getTitleView().setText(this.itemView.getContext().getString(NPFog.d(2065879725)));
        getSubtitleView().setText(this.itemView.getContext().getString(NPFog.d(2065879663)));
        getArtView().setBackgroundColor(ContextCompat.getColor(getArtView().getContext(), 2131099774));
        getArtView().setColorFilter(ContextCompat.getColor(this.itemView.getContext(), 2131099776));
        getImageLoader().load(Integer.valueOf(R.drawable.ic_add_folder)).apply(RequestOptions.centerInsideTransform()).into(getArtView());
        this.itemView.setOnClickListener(new CreateAlbumClickListener(this));
    }

    private static final void openCreateFragment(CreateAlbumViewHolder holder, View view) {
        // Passes null, 1 and null in the same pattern that bindWithDefaults uses for a call with
        // default arguments.
        holder.showFragment(CreateAlbumFragment.CreateAlbumFragmentFactory.newInstanceWithDefaults(CreateAlbumFragment.factory, null, 1, null), "create_album_fragment");
    }
}
