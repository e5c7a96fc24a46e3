/*
 * Implements MediaDao over a RoomDatabase with three entity adapters created once per instance.
 * Each write runs its adapter inside runInTransaction. Reads map rows through read, and every path
 * turns the mediaList column to and from JSON with MediaListConverter. bindColumns is shared, so
 * the insert and the update bind the same five positions in the same order.
 */
package storage;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

/**
 * The DAO code Room's compiler would write for MediaDao, over the custom_album table.
 */
public final class MediaDaoImpl implements MediaDao {
    private final RoomDatabase db;
    /**
     * Each adapter compiles its statement once and reuses it across calls while it is not in use.
     */
    private final EntityInsertionAdapter<CustomAlbum> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CustomAlbum> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<CustomAlbum> updateAdapter;

    public MediaDaoImpl(@NonNull RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CustomAlbum>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a new album with id 0 gets its key
                // from the table. Any other id replaces the row it conflicts with, as INSERT OR
                // REPLACE does.
                return "INSERT OR REPLACE INTO `custom_album` (`id`,`name`,`mediaList`,`imagePath`,`isCreatedByUser`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CustomAlbum entity) {
                bindColumns(statement, entity);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CustomAlbum>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `custom_album` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CustomAlbum entity) {
                // Only the id is bound, so an entity with stale other fields still deletes its
                // row.
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CustomAlbum>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // SET id rewrites the same id, so the key never changes. OR ABORT undoes just this
                // statement on a constraint violation, and an id with no row changes nothing
                // without an error.
                return "UPDATE OR ABORT `custom_album` SET `id` = ?,`name` = ?,`mediaList` = ?,`imagePath` = ?,`isCreatedByUser` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CustomAlbum entity) {
                bindColumns(statement, entity);
                // Position 6 is the WHERE id and gets the same value as position 1.
                statement.bindLong(6, entity.getId());
            }
        };
    }

    @Override
    public void insertCustomAlbum(CustomAlbum customAlbum) {
        // Runs the single statement in a transaction, so it commits or rolls back as one; an
        // exception from the adapter propagates to the caller.
        db.runInTransaction(() -> insertionAdapter.insert(customAlbum));
    }

    @Override
    public void updateCustomAlbum(CustomAlbum customAlbum) {
        // handle's changed-row count is dropped, so updating a missing album is silent.
        db.runInTransaction(() -> updateAdapter.handle(customAlbum));
    }

    @Override
    public void deleteCustomAlbum(CustomAlbum customAlbum) {
        db.runInTransaction(() -> deletionAdapter.handle(customAlbum));
    }

    @Override
    public Flow<List<CustomAlbum>> getCustomAlbumList() {
        // Acquired once for the flow's whole life. The Callable reruns it on every emission and
        // releases it only in finalize, so it must not be released after one call.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM custom_album", 0);
        // createFlow reruns the Callable whenever Room invalidates custom_album, so each insert,
        // update or delete produces a new list; false means the query is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(db, false, new String[]{"custom_album"}, new Callable<List<CustomAlbum>>() {
            @Override
            public List<CustomAlbum> call() {
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    // Sized from the row count; an empty table gives an empty list, never null.
                    List<CustomAlbum> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(read(cursor));
                    }
                    return result;
                } finally {
                    // Closing in finally frees the cursor even when read throws for a missing
                    // column.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public CustomAlbum getCustomAlbum(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM custom_album WHERE id = ?", 1);
        query.bindLong(1, id);
        // This lookup blocks, so Room throws here when it is called inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Only the first row is read; no matching row returns null.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
            // release returns the query to Room's pool after the cursor is closed; the query must
            // not be used afterwards.
            query.release();
        }
    }

    /** The five columns, in table order, as the insert and the update statements take them. */
    private static void bindColumns(SupportSQLiteStatement statement, CustomAlbum entity) {
        // For an album with id 0 and isCreatedByUser true, positions 1 to 5 get 0, the name, the
        // JSON list, the image path and 1. The insert's nullif then turns the 0 into NULL.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, MediaListConverter.fromMediaList(entity.getMediaList()));
        statement.bindString(4, entity.getImagePath());
        statement.bindLong(5, entity.isCreatedByUser() ? 1 : 0);
    }

    /**
     * Columns are found by name, so their order in SELECT * does not matter. A missing column
     * throws IllegalArgumentException, and any nonzero isCreatedByUser reads as true.
     */
    private static CustomAlbum read(Cursor cursor) {
        return new CustomAlbum(
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                MediaListConverter.toMediaList(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mediaList"))),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "imagePath")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isCreatedByUser")) != 0);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
