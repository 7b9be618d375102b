/*
 * Maps IMUserEntity objects to rows of the IMUSER_ENTITY table for greenDAO. The static methods
 * create and drop the table, the bindValues pair writes an entity into an insert or update
 * statement, and the readEntity methods fill an entity from a cursor row. Both directions rely on
 * the same column order: _id, then IM_USER_ID, NICK_NAME, LOGO and PHONE. This matches the
 * ordinals in Properties. The id is the Long key and is filled in after insert.
 */
package me.tallaro.android.base.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import me.tallaro.android.base.entity.contact.IMUserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 IMUSER_ENTITY 的 DAO (按 greenDAO 生成代码的形式手写)。
 */
public class IMUserEntityDao extends AbstractDao<IMUserEntity, Long> {

    public static final String TABLENAME = "IMUSER_ENTITY";

    /**
     * The ordinal of each Property is its column's position in a query row, which readEntity adds
     * to the offset.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property imUserId = new Property(1, String.class, "imUserId", false, "IM_USER_ID");
        public static final Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public static final Property Logo = new Property(3, String.class, "logo", false, "LOGO");
        public static final Property Phone = new Property(4, String.class, "phone", false, "PHONE");
    }

    public IMUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // As a SQLite INTEGER PRIMARY KEY, _id becomes the rowid, so a row inserted without an id
        // gets one assigned.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"IMUSER_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"IM_USER_ID\" TEXT,"
                + "\"NICK_NAME\" TEXT,"
                + "\"LOGO\" TEXT,"
                + "\"PHONE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUserEntity entity) {
        // Clearing first means a null field is bound as NULL, instead of keeping a value left on a
        // reused statement by an earlier entity.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // The text columns take bind indexes 2 to 5 in this order. For example, the nickname at i
        // = 1 binds to index 3, matching NICK_NAME.
        String[] texts = {entity.getImUserId(), entity.getNickName(), entity.getLogo(), entity.getPhone()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload, for the platform statement
     * type; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUserEntity entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        String[] texts = {entity.getImUserId(), entity.getNickName(), entity.getLogo(), entity.getPhone()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public IMUserEntity readEntity(Cursor cursor, int offset) {
        IMUserEntity entity = new IMUserEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMUserEntity entity, int offset) {
        // Each column is read at offset plus its ordinal, and SQL NULL becomes a null field.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setImUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(IMUserEntity entity, long rowId) {
        // Stores the new rowid as the entity's id, so the inserted object carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IMUserEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(IMUserEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
