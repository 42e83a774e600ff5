package com.garvetro.marriage.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.store.DaoSession;
import app.store.Token;

/** DAO for table "USER", storing {@link Token} rows. */
public class UserDao extends AbstractDao<Token, Long> {

    public static final String TABLENAME = "USER";

    /**
     * The table is named USER, but each row is a Token. Each ordinal is a column index: bindValues
     * uses ordinal + 1 and readEntity uses offset + ordinal.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property HttpToken = new Property(1, String.class, "httpToken", false, "HTTP_TOKEN");
        public static final Property Accid = new Property(2, String.class, "accid", false, "ACCID");
        public static final Property UserToken = new Property(3, String.class, "userToken", false, "USER_TOKEN");
        public static final Property DeviceId = new Property(4, String.class, "deviceId", false, "DEVICE_ID");
        public static final Property RefreshToken = new Property(5, String.class, "refreshToken", false, "REFRESH_TOKEN");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Every column but _id is TEXT and nullable, so a Token with only some tokens set is stored
     * with NULL in the rest.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HTTP_TOKEN\" TEXT," + // 1: httpToken
                "\"ACCID\" TEXT," + // 2: accid
                "\"USER_TOKEN\" TEXT," + // 3: userToken
                "\"DEVICE_ID\" TEXT," + // 4: deviceId
                "\"REFRESH_TOKEN\" TEXT);"); // 5: refreshToken
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Token entity) {
        // Clearing matters because each field is bound only when non-null; without it, a token
        // from the previously bound entity would be saved under this one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the rowid on insert.
            stmt.bindLong(1, id);
        }

        String httpToken = entity.getHttpToken();
        if (httpToken != null) {
            stmt.bindString(2, httpToken);
        }

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(3, accid);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(4, userToken);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(6, refreshToken);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Token entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Token readEntity(Cursor cursor, int offset) {
        Token entity = new Token();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Token entity, int offset) {
        // Every field goes through isNull, so a NULL column comes back as null, never as an empty
        // string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHttpToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRefreshToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Token entity, long rowId) {
        // Store the rowid on the entity so later updates or deletes of this Token hit the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Token entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Token entity) {
        // A null id marks a Token that has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
