package com.garvetro.marriage.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.store.Chart;
import app.store.DaoSession;

/** DAO for table "CHART", storing {@link Chart} rows. */
public class ChartDao extends AbstractDao<Chart, Long> {

    /**
     * This must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CHART";

    /**
     * A Property's ordinal is its column position. bindValues binds it at ordinal+1 and readEntity
     * reads cursor offset+ordinal, so add or reorder columns in all three places together.
     */
    public static class Properties {
        /**
         * The id is a Long, not a long, so a null id lets SQLite assign the row id on insert.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property GoodId = new Property(1, int.class, "goodId", false, "GOOD_ID");
        public static final Property GoodCover = new Property(2, String.class, "goodCover", false, "GOOD_COVER");
        public static final Property GoodName = new Property(3, String.class, "goodName", false, "GOOD_NAME");
        public static final Property GoodPrice = new Property(4, double.class, "goodPrice", false, "GOOD_PRICE");
        public static final Property SelectCount = new Property(5, int.class, "selectCount", false, "SELECT_COUNT");
        public static final Property GoodSpec = new Property(6, String.class, "goodSpec", false, "GOOD_SPEC");
        public static final Property GoodRemark = new Property(7, String.class, "goodRemark", false, "GOOD_REMARK");
    }

    public ChartDao(DaoConfig config) {
        super(config);
    }

    public ChartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Primitive fields (goodId, goodPrice, selectCount) map to NOT NULL columns. String fields may
     * be NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GOOD_ID\" INTEGER NOT NULL ," + // 1: goodId
                "\"GOOD_COVER\" TEXT," + // 2: goodCover
                "\"GOOD_NAME\" TEXT," + // 3: goodName
                "\"GOOD_PRICE\" REAL NOT NULL ," + // 4: goodPrice
                "\"SELECT_COUNT\" INTEGER NOT NULL ," + // 5: selectCount
                "\"GOOD_SPEC\" TEXT," + // 6: goodSpec
                "\"GOOD_REMARK\" TEXT);"); // 7: goodRemark
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chart entity) {
        // The statement is reused, so bindings are cleared first. A null field is then left
        // unbound and stored as NULL instead of keeping the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitives are always bound, and goodPrice is bound as REAL, so a price like 12.5 keeps
        // its decimals.
        stmt.bindLong(2, entity.getGoodId());

        String goodCover = entity.getGoodCover();
        if (goodCover != null) {
            stmt.bindString(3, goodCover);
        }

        String goodName = entity.getGoodName();
        if (goodName != null) {
            stmt.bindString(4, goodName);
        }
        stmt.bindDouble(5, entity.getGoodPrice());
        stmt.bindLong(6, entity.getSelectCount());

        String goodSpec = entity.getGoodSpec();
        if (goodSpec != null) {
            stmt.bindString(7, goodSpec);
        }

        String goodRemark = entity.getGoodRemark();
        if (goodRemark != null) {
            stmt.bindString(8, goodRemark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chart entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL key reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Chart readEntity(Cursor cursor, int offset) {
        Chart entity = new Chart();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Chart entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The NOT NULL columns are read without a null check; the string columns come back as null
        // rather than an empty string.
        entity.setGoodId(cursor.getInt(offset + 1));
        entity.setGoodCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodPrice(cursor.getDouble(offset + 4));
        entity.setSelectCount(cursor.getInt(offset + 5));
        entity.setGoodSpec(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoodRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Chart entity, long rowId) {
        // This writes the SQLite row id back into the entity, so a Chart saved with a null id
        // carries its id afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Chart entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Chart entity) {
        // A null id means the row is not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
