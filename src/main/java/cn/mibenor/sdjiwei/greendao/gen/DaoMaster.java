/*
 * Holds the database schema at version 1 and is the entry point for opening it: it creates or
 * drops the tables of eleven DAOs, registers their classes so the base class builds one config per
 * DAO, and hands those configs to each new DaoSession. OpenHelper creates every table when the
 * database file is new; DevOpenHelper also handles a version change by dropping and recreating
 * everything. A typical start is open a helper, wrap its writable database in a DaoMaster, then
 * call newSession, which newDevSession does in one step.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes an existing database with a lower stored
     * version go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ArticleEntityDao.createTable(db, ifNotExists);
        BannerEntityDao.createTable(db, ifNotExists);
        CityEntityDao.createTable(db, ifNotExists);
        FansiQuestionClassEntityDao.createTable(db, ifNotExists);
        FavoriteEntityDao.createTable(db, ifNotExists);
        RecentSearchEntityDao.createTable(db, ifNotExists);
        StartPageEntityDao.createTable(db, ifNotExists);
        TabEntityDao.createTable(db, ifNotExists);
        UrlEntityDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ArticleEntityDao.dropTable(db, ifExists);
        BannerEntityDao.dropTable(db, ifExists);
        CityEntityDao.dropTable(db, ifExists);
        FansiQuestionClassEntityDao.dropTable(db, ifExists);
        FavoriteEntityDao.dropTable(db, ifExists);
        RecentSearchEntityDao.dropTable(db, ifExists);
        StartPageEntityDao.dropTable(db, ifExists);
        TabEntityDao.dropTable(db, ifExists);
        UrlEntityDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs on a database that has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is lost; IF EXISTS keeps a table absent from the old schema
            // from stopping the upgrade, and onCreate then builds the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Each registered class gets a DaoConfig in daoConfigMap; a DAO left out here makes
     * DaoSession's constructor fail when it looks up that class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArticleEntityDao.class);
        registerDaoClass(BannerEntityDao.class);
        registerDaoClass(CityEntityDao.class);
        registerDaoClass(FansiQuestionClassEntityDao.class);
        registerDaoClass(FavoriteEntityDao.class);
        registerDaoClass(RecentSearchEntityDao.class);
        registerDaoClass(StartPageEntityDao.class);
        registerDaoClass(TabEntityDao.class);
        registerDaoClass(UrlEntityDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserEntityDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so repeated loads of the same key within
        // this session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Opens the database through a {@link DevOpenHelper} and creates a session on it.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the file with DevOpenHelper, so a schema version change wipes existing
        // data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
}
