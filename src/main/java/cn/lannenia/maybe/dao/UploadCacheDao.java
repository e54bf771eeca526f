/*
 * Maps UploadCache entities to the UPLOAD_CACHE SQLite table through the base DAO, binding
 * statements and reading cursor rows. The columns are _id, KEY, URL, W and H, in that order.
 * Properties ordinals, bind indexes (one higher) and cursor offsets must stay aligned, so adding a
 * column means changing all three plus createTable. Ids come from the autoincrement column and are
 * written back after insert. KEY has a unique index.
 */
package cn.lannenia.maybe.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.lannenia.maybe.db.UploadCache;

import d.c.e.f.DaoSession;

import m.a.b.AbstractDao;
import m.a.b.Property;
import m.a.b.h.Database;
import m.a.b.h.DatabaseStatement;
import m.a.b.j.DaoConfig;

public class UploadCacheDao extends AbstractDao<UploadCache, Long> {

    public static final String TABLENAME = "UPLOAD_CACHE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        /**
         * W and H are primitive int, so they can never be null, which matches their NOT NULL
         * columns.
         */
        public final static Property W = new Property(3, int.class, "w", false, "W");
        public final static Property H = new Property(4, int.class, "h", false, "H");
    }

    public UploadCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_CACHE\"";
        db.a(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UploadCache entity) {
        stmt.a();

        Long id = entity.getId();
        // A null id stays unbound, so an insert lets SQLite assign the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        // Width and height are bound every time with no null check, because they are primitives.
        // bindLong widens the int, so 1080 is stored as 1080.
        stmt.bindLong(4, entity.getW());
        stmt.bindLong(5, entity.getH());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UploadCache entity) {
        // Clears earlier bindings, so a null key or url here does not keep the value bound for the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getW());
        stmt.bindLong(5, entity.getH());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadCache readEntity(Cursor cursor, int offset) {
        // W and H are read with getInt and no isNull check, because the table declares them NOT
        // NULL.
        UploadCache entity = new UploadCache(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.getInt(offset + 3), // w
                cursor.getInt(offset + 4) // h
        );
        return entity;
    }

    @Override
    public final Long updateKeyAfterInsert(UploadCache entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so it now carries its primary key.
        entity.setId(rowId);
        return rowId;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns must stay in the same order as the Properties ordinals and the bind indexes
        // above.
        db.a("CREATE TABLE " + constraint + "\"UPLOAD_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"URL\" TEXT," + // 2: url
                "\"W\" INTEGER NOT NULL ," + // 3: w
                "\"H\" INTEGER NOT NULL );"); // 4: h
        // Unique index on KEY, so two cached uploads cannot share a non-null key.
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_UPLOAD_CACHE_KEY" + " ON \"UPLOAD_CACHE\"" + " (\"KEY\" ASC);");
    }
}
