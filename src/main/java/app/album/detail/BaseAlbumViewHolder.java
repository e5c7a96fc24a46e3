/*
 * Common base for the album list holders. It keeps the shared FragmentManager and four lazily
 * created helpers: the title, subtitle and art views and a Glide RequestManager. Each Lazy is
 * built from a small provider class that holds the row view and calls back into the static find
 * methods or glideFor here. Each lookup therefore runs on the first getter call, and later binds
 * reuse its result. Subclasses fill in the row in bind, and showFragment lets them open a fragment
 * over the main content.
 */
package app.album.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kr.caldarex.musicplayer.R;
import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

public abstract class BaseAlbumViewHolder extends RecyclerView.ViewHolder {

    /**
     * These are Lazy holders rather than lookups in the constructor, so each findViewById runs
     * once per holder, on the first bind that needs that view.
     */
    private final Lazy titleView;
    private final Lazy subtitleView;
    private final Lazy artView;
    private final Lazy imageLoader;
    private final FragmentManager fragmentManager;

    public BaseAlbumViewHolder(View view, FragmentManager fragmentManager) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        this.artView = LazyKt.lazy(new ArtViewProvider(view));
        this.titleView = LazyKt.lazy(new TitleViewProvider(view));
        this.subtitleView = LazyKt.lazy(new SubtitleViewProvider(view));
        this.imageLoader = LazyKt.lazy(new GlideProvider(view));
    }
    public static TextView findTitleView(View view) {
        return lookupTitle(view);
    }

    public static ImageView findArtView(View view) {
        return lookupArt(view);
    }

    public static RequestManager glideFor(View view) {
        return buildGlide(view);
    }

    /**
     * Stands in for a call with default arguments. A non-null marker always throws. If bit 0 of
     * mask is set, the album is replaced by null, so mask = 1 binds null whatever album was passed.
     */
    public static void bindWithDefaults(BaseAlbumViewHolder holder, CustomAlbum customAlbum, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onBind");
        }

        if ((mask & 1) != 0) {
            customAlbum = null;
        }

        holder.bind(customAlbum);
    }

    public static TextView findSubtitleView(View view) {
        return lookupSubtitle(view);
    }

    /**
     * AlbumAdapter calls this with null for the create tile; AlbumViewHolder returns early when
     * the album is null.
     */
    public abstract void bind(CustomAlbum customAlbum);

    protected final TextView getSubtitleView() {
        Object value = this.subtitleView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextView) value;
    }

    protected final TextView getTitleView() {
        Object value = this.titleView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextView) value;
    }

    public final void showFragment(Fragment fragment, String tag) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tag, "tag");
        // The fragment is added over R.id.main_content rather than replacing what is there. The
        // transaction goes on the back stack with no name, so Back removes the fragment again.
        // commit schedules the change and does not run it at once.
        this.fragmentManager.beginTransaction().add(R.id.main_content, fragment, tag).addToBackStack(null).commit();
    }

    private static final ImageView lookupArt(View itemView) {
        return (ImageView) itemView.findViewById(NPFog.d(2067452809));
    }

    private static final RequestManager buildGlide(View itemView) {
        // Bound to the application context, so image requests follow the application's lifecycle
        // rather than that of the row's activity.
        RequestManager glide = Glide.with(itemView.getContext().getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(glide, "with(...)");
        return glide;
    }

    private static final TextView lookupTitle(View itemView) {
        return (TextView) itemView.findViewById(NPFog.d(2067452595));
    }

    private static final TextView lookupSubtitle(View itemView) {
        return (TextView) itemView.findViewById(NPFog.d(2067452594));
    }

    protected final RequestManager getImageLoader() {
        // GlideProvider builds this once per holder, on the first call.
        return (RequestManager) this.imageLoader.getValue();
    }

    protected final ImageView getArtView() {
        Object value = this.artView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ImageView) value;
    }
}
