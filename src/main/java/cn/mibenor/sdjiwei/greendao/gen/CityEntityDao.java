/*
 * Maps CityEntity objects to the CITY_ENTITY table, which has a nullable CITY_NAME text column and
 * a CITY_ID text primary key. createTable and dropTable issue the DDL, the two bindValues
 * overloads copy an entity's fields into statement parameters, and the readEntity overloads and
 * readKey read them back from a cursor. They all share one column order: Properties ordinal 0 is
 * CITY_NAME and 1 is CITY_ID, which is bind index 1 and 2 and cursor offset+0 and offset+1.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.CityEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_ENTITY".
 */
public class CityEntityDao extends AbstractDao<CityEntity, String> {

    public static final String TABLENAME = "CITY_ENTITY";

    /**
     * Properties of entity CityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must match the column order in createTable and the cursor offsets below.
         */
        public final static Property CityName = new Property(0, String.class, "cityName", false, "CITY_NAME");
        public final static Property CityId = new Property(1, String.class, "cityId", true, "CITY_ID");
    }


    public CityEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_ENTITY\" (" + //
                "\"CITY_NAME\" TEXT," + // 0: cityName
                "\"CITY_ID\" TEXT PRIMARY KEY NOT NULL );"); // 1: cityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityEntity entity) {
        // Clearing first means a field skipped below as null goes in as NULL instead of a value
        // left from an earlier binding; a null cityId is therefore rejected by the NOT NULL
        // primary key.
        stmt.clearBindings();
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(1, cityName);
        }
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(2, cityId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityEntity entity) {
        // Binds the same indexes as the SQLiteStatement overload above, so both statement types
        // write the same columns.
        stmt.clearBindings();
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(1, cityName);
        }
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(2, cityId);
        }
    }

    @Override
    public String getKey(CityEntity entity) {
        if(entity != null) {
            return entity.getCityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityEntity entity) {
        return entity.getCityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public CityEntity readEntity(Cursor cursor, int offset) {
        CityEntity entity = new CityEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // cityId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityEntity entity, int offset) {
        entity.setCityName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CityEntity entity, long rowId) {
        // The key is the caller-supplied cityId, not the SQLite rowId, so the existing key is
        // returned unchanged.
        return entity.getCityId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // CITY_ID is ordinal 1, so the key is read from offset+1 rather than offset.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
        
}
