/*
 * Maps StartPageEntity objects to START_PAGE_ENTITY, a table whose only column IMG is a text
 * primary key. createTable and dropTable issue the DDL, bindValues writes img as parameter 1, and
 * readEntity and readKey read it from cursor offset+0; since the key is the whole row, an entity
 * is fully described by its key.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.StartPageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "START_PAGE_ENTITY".
 */
public class StartPageEntityDao extends AbstractDao<StartPageEntity, String> {

    public static final String TABLENAME = "START_PAGE_ENTITY";

    /**
     * Properties of entity StartPageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single property is both the only column and the primary key, at ordinal 0.
         */
        public final static Property Img = new Property(0, String.class, "img", true, "IMG");
    }


    public StartPageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public StartPageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The lone column is declared PRIMARY KEY NOT NULL, so each image string can appear in at
        // most one row.
        db.execSQL("CREATE TABLE " + constraint + "\"START_PAGE_ENTITY\" (" + //
                "\"IMG\" TEXT PRIMARY KEY NOT NULL );"); // 0: img
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"START_PAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StartPageEntity entity) {
        // Clearing first makes a null img reach the statement as NULL, which the NOT NULL primary
        // key rejects, instead of a previous entity's img.
        stmt.clearBindings();
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(1, img);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StartPageEntity entity) {
        stmt.clearBindings();
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(1, img);
        }
    }

    @Override
    public String getKey(StartPageEntity entity) {
        if(entity != null) {
            return entity.getImg();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StartPageEntity entity) {
        return entity.getImg() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public StartPageEntity readEntity(Cursor cursor, int offset) {
        StartPageEntity entity = new StartPageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // img
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StartPageEntity entity, int offset) {
        entity.setImg(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(StartPageEntity entity, long rowId) {
        // Returns img unchanged, since the key is the text the caller set and not the SQLite
        // rowId.
        return entity.getImg();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // IMG is the only column, so the key and the entity are read from the same offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
        
}
