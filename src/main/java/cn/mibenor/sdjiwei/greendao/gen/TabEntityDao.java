/*
 * Maps TabEntity objects to rows of the one-column TAB_ENTITY table, binding tabName for writes
 * and reading it back from cursors. The table has no primary key, so every key hook reports
 * nothing: getKey and readKey return null, hasKey returns false, and the row id SQLite assigns on
 * insert is discarded.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.TabEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAB_ENTITY".
 * The table has no key, so loadAll gives the rows in the order they were inserted in.
 */
public class TabEntityDao extends AbstractDao<TabEntity, Void> {

    public static final String TABLENAME = "TAB_ENTITY";

    /**
     * Properties of entity TabEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TabName = new Property(0, String.class, "tabName", false, "TAB_NAME");
    }


    public TabEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TabEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A single nullable TEXT column with no key or uniqueness constraint, so the same tab name
        // can be stored any number of times.
        db.execSQL("CREATE TABLE " + constraint + "\"TAB_ENTITY\" (" + //
                "\"TAB_NAME\" TEXT );"); // 0: tabName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAB_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TabEntity entity) {
        // Clearing matters because the statement is reused: otherwise a null tabName would insert
        // the previously bound name instead of NULL.
        stmt.clearBindings();
 
        String tabName = entity.getTabName();
        if (tabName != null) {
            stmt.bindString(1, tabName);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TabEntity entity) {
        // Mirrors the SQLiteStatement binding above for greenDAO's Database statement type.
        stmt.clearBindings();
 
        String tabName = entity.getTabName();
        if (tabName != null) {
            stmt.bindString(1, tabName);
        }
    }

    @Override
    public Void getKey(TabEntity entity) {
        // The key type is Void, so null is the only value it can return.
        return null;
    }

    @Override
    public boolean hasKey(TabEntity entity) {
        // This entity has no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public TabEntity readEntity(Cursor cursor, int offset) {
        // A NULL TAB_NAME at column offset yields a TabEntity whose tabName is null.
        TabEntity entity = new TabEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // tabName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TabEntity entity, int offset) {
        entity.setTabName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * The rowId is discarded and null returned, because there is no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(TabEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

}
