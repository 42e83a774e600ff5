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
import app.store.TeamAnnouncement2;

/** DAO for table "TEAM_ANNOUNCEMENT", storing {@link TeamAnnouncement2} rows. */
public class TeamAnnouncementDao extends AbstractDao<TeamAnnouncement2, Long> {

    public static final String TABLENAME = "TEAM_ANNOUNCEMENT";

    /**
     * Each ordinal is a column index: bindValues binds ordinal + 1 and readEntity reads offset +
     * ordinal. Keep all three in step with createTable.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property TeamId = new Property(1, String.class, "teamId", false, "TEAM_ID");
        public static final Property TeamAnnouncement = new Property(2, String.class, "teamAnnouncement", false, "TEAM_ANNOUNCEMENT");
    }

    public TeamAnnouncementDao(DaoConfig config) {
        super(config);
    }

    public TeamAnnouncementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists = true this is safe to repeat on an existing database. All columns except
     * _id accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_ANNOUNCEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEAM_ID\" TEXT," + // 1: teamId
                "\"TEAM_ANNOUNCEMENT\" TEXT);"); // 2: teamAnnouncement
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_ANNOUNCEMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamAnnouncement2 entity) {
        // Clear bindings first because the statement is reused and null fields stay unbound;
        // otherwise the previous entity's team id or text would be written again.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite picks the rowid.
            stmt.bindLong(1, id);
        }

        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(2, teamId);
        }

        String teamAnnouncement = entity.getTeamAnnouncement();
        if (teamAnnouncement != null) {
            stmt.bindString(3, teamAnnouncement);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamAnnouncement2 entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeamAnnouncement2 readEntity(Cursor cursor, int offset) {
        TeamAnnouncement2 entity = new TeamAnnouncement2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeamAnnouncement2 entity, int offset) {
        // The offset lets this read from a row where these three columns follow others, as in a
        // join.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeamAnnouncement(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TeamAnnouncement2 entity, long rowId) {
        // Copy the assigned rowid into the entity so later updates target the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TeamAnnouncement2 entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TeamAnnouncement2 entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
