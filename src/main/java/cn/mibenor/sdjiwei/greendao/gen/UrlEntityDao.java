/*
 * Maps UrlEntity objects, each a nameType and a url, to rows of the two-column URL_ENTITY table
 * and back. Writes bind the two values to parameters 1 and 2, and reads take them from the cursor
 * at offset and offset + 1, matching Property ordinals 0 and 1. No primary key is declared, so
 * keys are always null, hasKey is false and the insert row id is discarded.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.UrlEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "URL_ENTITY".
 */
public class UrlEntityDao extends AbstractDao<UrlEntity, Void> {

    public static final String TABLENAME = "URL_ENTITY";

    /**
     * Properties of entity UrlEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset read in readEntity and bind parameter 1; Url is
         * ordinal 1 and bind parameter 2.
         */
        public final static Property NameType = new Property(0, String.class, "nameType", false, "NAME_TYPE");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
    }


    public UrlEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UrlEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are nullable TEXT with no key or uniqueness constraint, so duplicate
        // nameType and url pairs can be stored side by side.
        db.execSQL("CREATE TABLE " + constraint + "\"URL_ENTITY\" (" + //
                "\"NAME_TYPE\" TEXT," + // 0: nameType
                "\"URL\" TEXT );"); // 1: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"URL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UrlEntity entity) {
        // Clears the reused statement first, so a null field is inserted as NULL rather than as
        // the last entity's value.
        stmt.clearBindings();
 
        String nameType = entity.getNameType();
        if (nameType != null) {
            stmt.bindString(1, nameType);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UrlEntity entity) {
        stmt.clearBindings();
 
        String nameType = entity.getNameType();
        if (nameType != null) {
            stmt.bindString(1, nameType);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    public Void getKey(UrlEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(UrlEntity entity) {
        // This entity has no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UrlEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, nameType comes from column 0 and url from column 1; a NULL in either
        // column becomes a null field.
        UrlEntity entity = new UrlEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // nameType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UrlEntity entity, int offset) {
        entity.setNameType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * There is no key column to receive it, so the SQLite row id is dropped and null returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(UrlEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

}
