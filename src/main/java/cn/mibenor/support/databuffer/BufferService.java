/*
 * Wraps one greenDAO DaoSession over an encrypted database and offers generic load, query, insert,
 * replace and delete calls keyed by entity class. onCreate must run first, because it opens the
 * database and builds the session stored in the single static instance. Every other method reaches
 * that session through getDaoSession. Batch writes and batch deletes run inside one transaction,
 * while single calls go straight to the session.
 */
package cn.mibenor.support.databuffer;

import android.content.Context;
import android.util.Log;

import cn.mibenor.sdjiwei.greendao.gen.DaoMaster;
import cn.mibenor.sdjiwei.greendao.gen.DaoSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class BufferService<T> {

    private Database database;

    private DaoSession daoSession;

    /**
     * get and getInstance both return this one instance, and the getters read its fields rather
     * than those of the receiver.
     */
    private static final BufferService ourInstance = new BufferService();

    public static BufferService get() {
        return ourInstance;
    }

    public static BufferService getInstance() {
        return ourInstance;
    }

    /**
     * DevOpenHelper drops and recreates all tables on a schema version change. Calling onCreate
     * again replaces the database and session, so DAOs fetched earlier still belong to the old
     * session.
     */
    public synchronized static void onCreate(Context applicationContext, List<Class> tableClasses) {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(applicationContext,
                "sdjiwei_db_encrypted.db");
        ourInstance.database = openHelper.getEncryptedWritableDb("<database-password>");

        ourInstance.daoSession = new DaoMaster(ourInstance.database).newSession();
    }

    public DaoSession getDaoSession() {
        return ourInstance.daoSession;
    }

    public Database getDatabase() {
        return ourInstance.database;
    }

    public List<Class> tableClasses() {
        return null;
    }

    public <T> boolean isExpire(Class<T> cls) {
        return false;
    }

    public <T> void setExpire(Class<T> cls, boolean switcher) {
    }

    public void clearTables(Class[] cls) {
        // Each class must be an entity known to the session. The loop has no transaction around
        // it, so rows cleared before a failure stay cleared.
        for (Class aCls : cls
                ) {
            getDaoSession().deleteAll(aCls);
        }
    }

    public <T, ID> T queryForId(Class<T> cls, ID id) {
        return getDaoSession().load(cls, id);
    }

    public <T> List<T> queryForFieldValues(Class<T> cls, Map<String, Object> fieldVal) {
        List<WhereCondition> queryBuilds = new ArrayList<>();
        // Each entry becomes a raw SQL StringCondition, with the key as SQL text and the value as
        // its bind argument, and where joins the conditions with AND. For example, key "NAME = ?"
        // with value "Li" yields NAME = ? bound to Li. fieldVal must hold at least one entry,
        // since get(0) throws on an empty list.
        for (Map.Entry<String, Object> entry : fieldVal.entrySet()) {

            WhereCondition whereCondition = new WhereCondition.StringCondition(entry.getKey(), entry.getValue());
            queryBuilds.add(whereCondition);
        }
        List<T> result = (List<T>)
                getDaoSession().getDao(cls).queryBuilder().where(queryBuilds.get(0),
                        queryBuilds.toArray(new WhereCondition[0])).build().list();
        return result;
    }

    public <T> T readBuffer(Class<T> cls) {
        List<T> loaded = getDaoSession().loadAll(cls);
        T result = null;
        // Returns the first row as loadAll orders them, or null when the table is empty.
        if (loaded != null && !loaded.isEmpty() && loaded.size() != 0) {
            result = loaded.get(0);
        }
        return result;
    }


    public <T> List<T> readBuffers(Class<T> cls) {
        return getDaoSession().loadAll(cls);
    }

    public <T> void writeBuffer(Class<T> cls, final T target) {
        // insert returns the new row id, which is only logged here. Unlike saveOrUpdate, it does
        // not replace a row whose key already exists.
        Log.i(getClass().getSimpleName(), "" + getDaoSession().insert(target));

    }

    public <T> void writeBuffers(final Class<T> cls, final List<T> datas, final boolean clean) {

        // Runs in one transaction, so a failing entry rolls back the whole batch. Rows with an
        // existing key are replaced; clean first empties the table.
        getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                if (clean) {
                    getDaoSession().deleteAll(cls);
                }
                for (T entry : datas) {
                    getDaoSession().insertOrReplace(entry);
                }
            }
        });

    }

    public <T> void saveOrUpdate(Class<T> cls, final T target) {

        getDaoSession().insertOrReplace(target);

    }

    public <T, ID> void updateData(Class<T> cls, T dataItem, ID update) {
        getDaoSession().update(dataItem);
    }

    public <T, ID> void deleteById(Class<T> cls, ID id) {
        // Loading first makes a missing id a no-op instead of calling delete with null.
        T result = getDaoSession().load(cls, id);
        if (result != null) {
            getDaoSession().delete(result);
        }

    }

    public <T> void delete(Class<T> cls, T unique) {
        getDaoSession().delete(unique);
    }

    public <T> void delete(Class<T> cls, final List<T> unique) {

        getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (T entry : unique) {
                    getDaoSession().delete(entry);
                }
            }
        });
    }


    public <D, T, ID> D getDao(Class<T> tClass) {
        // Unchecked cast: the caller chooses D, so a wrong type fails only where the result is
        // used.
        return (D) getDaoSession().getDao(tClass);
    }

}
