/*
 * Click listener tied to one holder and one folder. Each click hands both to FolderViewHolder,
 * which passes the folder to the holder's click callback.
 */
package app.folder;

import android.view.View;

import kr.caldarex.musicplayer.data.model.MediaFolder;

public final class FolderItemClickListener implements View.OnClickListener {

  public final FolderViewHolder holder;
  public final MediaFolder folder;

  public FolderItemClickListener(FolderViewHolder holder, MediaFolder folder) {
    this.holder = holder;
    this.folder = folder;
  }

  @Override
  public final void onClick(View view) {
    FolderViewHolder.onItemClick(holder, folder, view);
  }
}
