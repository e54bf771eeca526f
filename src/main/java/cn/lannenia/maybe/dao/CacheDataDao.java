/*
 * Maps CacheData entities to the CACHE_DATA SQLite table through the base DAO, which calls these
 * hooks to bind statements and to turn cursor rows into objects. The columns are _id, KEY and
 * VALUE, in that order. The Properties ordinals, the bind indexes (each one higher) and the cursor
 * offsets must all agree. The id column autoincrements, and updateKeyAfterInsert copies the new
 * row id back into the entity.
 */
package cn.lannenia.maybe.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import d.c.e.f.DaoSession;
import d.c.e.h.CacheData;

import m.a.b.AbstractDao;
import m.a.b.Property;
import m.a.b.h.Database;
import m.a.b.h.DatabaseStatement;
import m.a.b.j.DaoConfig;

public class CacheDataDao extends AbstractDao<CacheData, Long> {

    public static final String TABLENAME = "CACHE_DATA";

    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order in createTable and the offsets read in
         * readEntity. Id is the primary key column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public CacheDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_DATA\"";
        db.a(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CacheData entity) {
        stmt.a();

        Long id = entity.getId();
        // A null id is left unbound, which SQLite treats as NULL, so an insert lets the
        // autoincrement column pick the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CacheData entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the key or value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so offset + 0 is _id. A
        // NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CacheData readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field, mirroring the null checks in bindValues.
        CacheData entity = new CacheData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }

    @Override
    public final Long updateKeyAfterInsert(CacheData entity, long rowId) {
        // Stores the id SQLite assigned in the caller's object, so that object now carries its
        // database key.
        entity.setId(rowId);
        return rowId;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"CACHE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"VALUE\" TEXT);"); // 2: value
        // Unique index on KEY: inserting a second row with an existing key breaks the constraint.
        // SQLite still allows several rows whose KEY is NULL.
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_CACHE_DATA_KEY" + " ON \"CACHE_DATA\"" + " (\"KEY\" ASC);");
    }
}
