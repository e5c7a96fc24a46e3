/*
 * Row holder for one MediaFolder. Its three TextViews are found by id on first use, through lazy
 * fields backed by the supplier classes. bind writes the folder's name, path and media count into
 * those views. Each bind also installs a new FolderItemClickListener for that folder, so a click
 * ends in the adapter's callback with the folder the row currently shows.
 */
package app.folder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kr.caldarex.musicplayer.R;
import kr.caldarex.musicplayer.data.model.MediaFolder;

public final class FolderViewHolder extends RecyclerView.ViewHolder {

  private final Function1 clickListener;
  private final Lazy nameView;
  private final Lazy pathView;
  private final Lazy countView;

  public FolderViewHolder(View itemView, Function1 folderClickListener) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
    Intrinsics.checkNotNullParameter(folderClickListener, "folderClickListener");
    this.clickListener = folderClickListener;
    // Each lazy runs its findViewById at most once per holder, on the first bind rather than in
    // the constructor.
    this.nameView = LazyKt.lazy(new FolderNameViewSupplier(itemView));
    this.pathView = LazyKt.lazy(new FolderPathViewSupplier(itemView));
    this.countView = LazyKt.lazy(new FolderCountViewSupplier(itemView));
  }

  /**
   * Static bridges let the supplier and click listener classes call this class's private lookup
   * and dispatch helpers.
   */
  public static TextView findNameView(View view) {
    return lookupNameView(view);
  }

  public static TextView findPathView(View view) {
    return lookupPathView(view);
  }

  public static void onItemClick(FolderViewHolder holder, MediaFolder folder, View view) {
    dispatchItemClick(holder, folder, view);
  }

  public static TextView findCountView(View view) {
    return lookupCountView(view);
  }

  private TextView getCountView() {
    Object value = countView.getValue();
    // If the row layout lacks the id, findViewById returns null and this check throws.
    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
    return (TextView) value;
  }

  private TextView getNameView() {
    Object value = nameView.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
    return (TextView) value;
  }

  private TextView getPathView() {
    Object value = pathView.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
    return (TextView) value;
  }

  private static final TextView lookupCountView(View view) {
    return view.findViewById(R.id.folder_media_item_count);
  }

  private static final TextView lookupNameView(View view) {
    return view.findViewById(R.id.folder_media_name);
  }

  private static void dispatchItemClick(FolderViewHolder holder, MediaFolder folder, View view) {
    // The clicked view is ignored; only the folder reaches the callback.
    holder.clickListener.invoke(folder);
  }

  private static final TextView lookupPathView(View view) {
    return view.findViewById(R.id.folder_media_path);
  }

  public final void bind(MediaFolder folder) {
    Intrinsics.checkNotNullParameter(folder, "folder");
    getNameView().setText(folder.getName());
    getPathView().setText(folder.getPath());
    // The count is the size of the folder's media list as plain digits; for example, 12 entries
    // show as 12.
    getCountView().setText(String.valueOf(folder.getMediaList().size()));
    // Replaced on every bind, so a recycled row never reports a folder it showed earlier.
    itemView.setOnClickListener(new FolderItemClickListener(this, folder));
  }
}
