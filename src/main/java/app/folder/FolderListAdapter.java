/*
 * RecyclerView adapter for MediaFolder rows. Submitted lists are diffed with DIFF_CALLBACK.
 * onCreateViewHolder inflates the folder row layout and gives every FolderViewHolder the same
 * click callback. onBindViewHolder forwards to bindViewHolder, which reads the item at the
 * position and lets the holder fill its views.
 */
package app.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.caldarex.musicplayer.R;
import kr.caldarex.musicplayer.data.model.MediaFolder;

public final class FolderListAdapter extends ListAdapter {

  /**
   * Empty companion instance, created with a null marker.
   */
  public static final FolderListAdapterDefaults Companion = new FolderListAdapterDefaults(null);
  /**
   * Makes two checks: areContentsTheSame compares whole folders, areItemsTheSame only names.
   */
  private static final DiffUtil.ItemCallback DIFF_CALLBACK =
      new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
          return itemsEqual((MediaFolder) oldItem, (MediaFolder) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
          return namesEqual((MediaFolder) oldItem, (MediaFolder) newItem);
        }

        public boolean itemsEqual(MediaFolder oldItem, MediaFolder newItem) {
          Intrinsics.checkNotNullParameter(oldItem, "oldItem");
          Intrinsics.checkNotNullParameter(newItem, "newItem");
          // Null-safe equality of the two folders, so redraw decisions depend on how MediaFolder
          // defines equals.
          return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean namesEqual(MediaFolder oldItem, MediaFolder newItem) {
          Intrinsics.checkNotNullParameter(oldItem, "oldItem");
          Intrinsics.checkNotNullParameter(newItem, "newItem");
          // Identity rests on the name alone. Two folders named music with different paths, such
          // as a/music and b/music, are matched as the same item, and any redraw then depends on
          // the contents check.
          return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
        }
      };
  /**
   * Receives the tapped MediaFolder; every holder this adapter creates shares this one callback.
   */
  private final Function1 folderClickListener;

  public FolderListAdapter(Function1 folderClickListener) {
    // ListAdapter keeps this callback and uses it each time a new list is submitted.
    super(DIFF_CALLBACK);
    Intrinsics.checkNotNullParameter(folderClickListener, "folderClickListener");
    this.folderClickListener = folderClickListener;
  }

  public void bindViewHolder(FolderViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // getItem reads the list ListAdapter currently shows; a position outside that list throws.
    Object folder = getItem(position);
    Intrinsics.checkNotNullExpressionValue(folder, "getItem(...)");
    holder.bind((MediaFolder) folder);
  }

  @Override
  public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds row views itself. The parent is still passed
    // so the row gets layout params suited to it.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_folder_media_list, parent, false);
    Intrinsics.checkNotNull(itemView);
    return new FolderViewHolder(itemView, folderClickListener);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates FolderViewHolder.
    bindViewHolder((FolderViewHolder) holder, position);
  }

  /**
   * Holder type for the adapter's companion; the marker constructor only delegates to the private
   * one.
   */
  public static final class FolderListAdapterDefaults {
    private FolderListAdapterDefaults() {
    }

    public FolderListAdapterDefaults(DefaultConstructorMarker marker) {
      this();
    }
  }
}
