/*
 * Maps FansiQuestionClassEntity objects to the FANSI_QUESTION_CLASS_ENTITY table, with a CLASS_ID
 * text primary key as the first column and a nullable NAME text column. createTable and dropTable
 * issue the DDL, the two bindValues overloads write an entity's fields into statement parameters,
 * and the readEntity overloads and readKey read them from a cursor. All of them share the column
 * order given by Properties: ordinal 0 is CLASS_ID and 1 is NAME, matching bind index 1 and 2 and
 * cursor offset+0 and offset+1.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.FansiQuestionClassEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FANSI_QUESTION_CLASS_ENTITY".
 */
public class FansiQuestionClassEntityDao extends AbstractDao<FansiQuestionClassEntity, String> {

    public static final String TABLENAME = "FANSI_QUESTION_CLASS_ENTITY";

    /**
     * Properties of entity FansiQuestionClassEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Here the key is ordinal 0, so readKey reads offset+0; in CityEntityDao the key is
         * ordinal 1.
         */
        public final static Property ClassId = new Property(0, String.class, "classId", true, "CLASS_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public FansiQuestionClassEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FansiQuestionClassEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false fails if the table is already present; DaoMaster's onCreate passes false
        // on a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FANSI_QUESTION_CLASS_ENTITY\" (" + //
                "\"CLASS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: classId
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FANSI_QUESTION_CLASS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FansiQuestionClassEntity entity) {
        // Without clearing, a null field skipped below would keep an earlier bound value; with it,
        // a null classId goes in as NULL and is rejected by the NOT NULL primary key.
        stmt.clearBindings();
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(1, classId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FansiQuestionClassEntity entity) {
        // Binds the same indexes as the SQLiteStatement overload above so both statement types
        // write the same columns.
        stmt.clearBindings();
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(1, classId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public String getKey(FansiQuestionClassEntity entity) {
        if(entity != null) {
            return entity.getClassId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FansiQuestionClassEntity entity) {
        return entity.getClassId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public FansiQuestionClassEntity readEntity(Cursor cursor, int offset) {
        FansiQuestionClassEntity entity = new FansiQuestionClassEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FansiQuestionClassEntity entity, int offset) {
        // Refills an existing instance in place, key included, from the same columns the
        // two-argument readEntity uses.
        entity.setClassId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(FansiQuestionClassEntity entity, long rowId) {
        // The key is the string classId set by the caller, so the SQLite rowId is not used.
        return entity.getClassId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
        
}
