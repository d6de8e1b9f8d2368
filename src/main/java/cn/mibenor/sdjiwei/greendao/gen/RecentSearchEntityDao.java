/*
 * Maps RecentSearchEntity objects to RECENT_SEARCH_ENTITY, where the search text CONTENT is the
 * primary key and TIME is a required integer. createTable and dropTable issue the DDL, bindValues
 * writes an entity into statement parameters, and readEntity and readKey read rows back; all
 * follow Properties order, TIME at ordinal 0 and CONTENT at 1. Because the text is the key, there
 * is one row per distinct search string.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.RecentSearchEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECENT_SEARCH_ENTITY".
 */
public class RecentSearchEntityDao extends AbstractDao<RecentSearchEntity, String> {

    public static final String TABLENAME = "RECENT_SEARCH_ENTITY";

    /**
     * Properties of entity RecentSearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * time is a primitive long, so it has no null case; the column is INTEGER NOT NULL to
         * match.
         */
        public final static Property Time = new Property(0, long.class, "time", false, "TIME");
        public final static Property Content = new Property(1, String.class, "content", true, "CONTENT");
    }


    public RecentSearchEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RecentSearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_SEARCH_ENTITY\" (" + //
                "\"TIME\" INTEGER NOT NULL ," + // 0: time
                "\"CONTENT\" TEXT PRIMARY KEY NOT NULL );"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_SEARCH_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentSearchEntity entity) {
        stmt.clearBindings();
        // Always bound, even when 0, because a long cannot be null; bind index 1 matches ordinal
        // 0.
        stmt.bindLong(1, entity.getTime());
 
        // A null content stays unbound and so is NULL, which the NOT NULL primary key rejects; a
        // content that already exists conflicts with the key on a plain insert.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentSearchEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public String getKey(RecentSearchEntity entity) {
        if(entity != null) {
            return entity.getContent();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentSearchEntity entity) {
        return entity.getContent() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public RecentSearchEntity readEntity(Cursor cursor, int offset) {
        // getLong is used without an isNull check because TIME is declared NOT NULL.
        RecentSearchEntity entity = new RecentSearchEntity( //
            cursor.getLong(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecentSearchEntity entity, int offset) {
        entity.setTime(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(RecentSearchEntity entity, long rowId) {
        // The key is the search text itself, so the rowId from the insert is ignored.
        return entity.getContent();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // CONTENT is ordinal 1, so the key is read from offset+1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
        
}
