/*
 * Orders media by title: a null title sorts before a non-null one, and non-null titles use natural
 * string order.
 */
package app.folder;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import me.caldarex.medialoader_api.model.Media;

public final class MediaTitleComparator implements Comparator {

  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(((Media) a).getTitle(), ((Media) b).getTitle());
  }
}
