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
import app.store.Order;

/** DAO for table "ORDER_PRODUCT", storing {@link Order} rows. */
public class OrderProductDao extends AbstractDao<Order, Long> {

    /**
     * Name of the table that backs Order entities; createTable and dropTable write it out
     * literally as "ORDER_PRODUCT".
     */
    public static final String TABLENAME = "ORDER_PRODUCT";

    /**
     * Each ordinal is a column index: bindValues binds ordinal + 1 and readEntity reads offset +
     * ordinal. Reordering a property means changing createTable, bindValues and readEntity
     * together.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property is named OrderId, but it maps the field "orderNo" and column ORDER_NO, so a
         * query on it matches the order number string.
         */
        public static final Property OrderId = new Property(1, String.class, "orderNo", false, "ORDER_NO");
        public static final Property Status = new Property(2, int.class, "status", false, "STATUS");
        public static final Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public static final Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public static final Property Price = new Property(5, double.class, "price", false, "PRICE");
        public static final Property TotalPrice = new Property(6, double.class, "totalPrice", false, "TOTAL_PRICE");
        public static final Property Quantity = new Property(7, int.class, "quantity", false, "QUANTITY");
        public static final Property ProductName = new Property(8, String.class, "productName", false, "PRODUCT_NAME");
        public static final Property ProductCover = new Property(9, String.class, "productCover", false, "PRODUCT_COVER");
    }

    public OrderProductDao(DaoConfig config) {
        super(config);
    }

    public OrderProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Pass ifNotExists = true to run this on every open without failing when the table already
     * exists. Columns for primitive fields are NOT NULL; the rest may hold NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_NO\" TEXT," + // 1: orderNo
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"REMARK\" TEXT," + // 4: remark
                "\"PRICE\" REAL NOT NULL ," + // 5: price
                "\"TOTAL_PRICE\" REAL NOT NULL ," + // 6: totalPrice
                "\"QUANTITY\" INTEGER NOT NULL ," + // 7: quantity
                "\"PRODUCT_NAME\" TEXT," + // 8: productName
                "\"PRODUCT_COVER\" TEXT);"); // 9: productCover
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Order entity) {
        // The statement is reused across entities, and a null field is simply left unbound, so old
        // bindings must be cleared first or a previous row's value would leak into this one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
        // Status, price, totalPrice and quantity are primitives and are always bound, which
        // matches their NOT NULL columns.
        stmt.bindLong(3, entity.getStatus());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        stmt.bindDouble(6, entity.getPrice());
        stmt.bindDouble(7, entity.getTotalPrice());
        stmt.bindLong(8, entity.getQuantity());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(9, productName);
        }

        String productCover = entity.getProductCover();
        if (productCover != null) {
            stmt.bindString(10, productCover);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Order entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Order readEntity(Cursor cursor, int offset) {
        Order entity = new Order();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        // The offset is added to every index so the same reader also works when these columns sit
        // after others in a joined row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Primitive columns are read without an isNull check because the schema never lets them be
        // NULL.
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.getDouble(offset + 5));
        entity.setTotalPrice(cursor.getDouble(offset + 6));
        entity.setQuantity(cursor.getInt(offset + 7));
        entity.setProductName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductCover(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Order entity, long rowId) {
        // Write the rowid back into the entity so that later updates and deletes of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Order entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Order entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed rows back in place.
        return true;
    }

}
