/*
 * Maps BannerEntity objects to rows of a table with thirteen nullable TEXT columns and no primary
 * key, supplying the hooks of greenDAO's AbstractDao. Because there is no key, getKey, readKey and
 * updateKeyAfterInsert all return null and hasKey returns false. Nothing on an entity identifies
 * its row, and identical banners are stored as separate rows. The Properties ordinals, the CREATE
 * TABLE column order, the 1-based bind indexes and the cursor offsets must stay in step: property
 * i binds at index i+1 and is read from offset+i.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.BannerEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BANNER_ENTITY".
 */
public class BannerEntityDao extends AbstractDao<BannerEntity, Void> {

    /**
     * Names the table for greenDAO; the SQL strings below spell the same name out in quotes, so a
     * rename has to change them too.
     */
    public static final String TABLENAME = "BANNER_ENTITY";

    /**
     * Properties of entity BannerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property here has its primary-key flag set, which matches the Void key type of this
         * DAO.
         */
        public final static Property Img = new Property(0, String.class, "img", false, "IMG");
        public final static Property TopicsArticalId = new Property(1, String.class, "topicsArticalId", false, "TOPICS_ARTICAL_ID");
        /**
         * ArticalId is an ordinary column here, not a key, so several banners may carry the same
         * article id.
         */
        public final static Property ArticalId = new Property(2, String.class, "articalId", false, "ARTICAL_ID");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * The column is named DESC, which is an SQL keyword. The double quotes in the CREATE TABLE
         * statement let it serve as a name, and any hand-written SQL on this table must quote it
         * the same way.
         */
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property IsFavorite = new Property(5, String.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property ArticalSource = new Property(7, String.class, "articalSource", false, "ARTICAL_SOURCE");
        public final static Property ArticalTime = new Property(8, String.class, "articalTime", false, "ARTICAL_TIME");
        public final static Property MainTitle = new Property(9, String.class, "mainTitle", false, "MAIN_TITLE");
        public final static Property TitleImg = new Property(10, String.class, "titleImg", false, "TITLE_IMG");
        public final static Property VideoType = new Property(11, String.class, "videoType", false, "VIDEO_TYPE");
        /**
         * Ordinal 12 is the last column and follows videoType. In ArticleEntityDao, isLinkUrl
         * comes before titleImg, so the same field sits at different positions in the two tables.
         */
        public final static Property IsLinkUrl = new Property(12, String.class, "isLinkUrl", false, "IS_LINK_URL");
    }


    public BannerEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass their arguments straight to AbstractDao; this one also hands over the
     * DaoSession the DAO belongs to.
     */
    public BannerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "BANNER_ENTITY",
        // so running it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared NOT NULL or PRIMARY KEY. SQLite therefore gives each row only its
        // implicit rowid and accepts NULL in every field.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_ENTITY\" (" + //
                "\"IMG\" TEXT," + // 0: img
                "\"TOPICS_ARTICAL_ID\" TEXT," + // 1: topicsArticalId
                "\"ARTICAL_ID\" TEXT," + // 2: articalId
                "\"URL\" TEXT," + // 3: url
                "\"DESC\" TEXT," + // 4: desc
                "\"IS_FAVORITE\" TEXT," + // 5: isFavorite
                "\"TYPE\" TEXT," + // 6: type
                "\"ARTICAL_SOURCE\" TEXT," + // 7: articalSource
                "\"ARTICAL_TIME\" TEXT," + // 8: articalTime
                "\"MAIN_TITLE\" TEXT," + // 9: mainTitle
                "\"TITLE_IMG\" TEXT," + // 10: titleImg
                "\"VIDEO_TYPE\" TEXT," + // 11: videoType
                "\"IS_LINK_URL\" TEXT );"); // 12: isLinkUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the SQL is DROP TABLE "BANNER_ENTITY", which fails if the table is
        // absent; with true, IF EXISTS makes that case a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerEntity entity) {
        // Clearing first matters because a statement may be reused and a null field skips its bind
        // call. Without clearing, a value from the previously bound banner would remain at that
        // index instead of NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based: img, ordinal 0, binds at index 1, and isLinkUrl, ordinal 12,
        // binds at index 13.
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(1, img);
        }
 
        String topicsArticalId = entity.getTopicsArticalId();
        if (topicsArticalId != null) {
            stmt.bindString(2, topicsArticalId);
        }
 
        String articalId = entity.getArticalId();
        if (articalId != null) {
            stmt.bindString(3, articalId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        // desc binds at index 5, the quoted DESC column.
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(6, isFavorite);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String articalSource = entity.getArticalSource();
        if (articalSource != null) {
            stmt.bindString(8, articalSource);
        }
 
        String articalTime = entity.getArticalTime();
        if (articalTime != null) {
            stmt.bindString(9, articalTime);
        }
 
        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            stmt.bindString(10, mainTitle);
        }
 
        String titleImg = entity.getTitleImg();
        if (titleImg != null) {
            stmt.bindString(11, titleImg);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(12, videoType);
        }
 
        // Last bind of the row. With no boolean or numeric field, every column is either bound as
        // a string or left NULL.
        String isLinkUrl = entity.getIsLinkUrl();
        if (isLinkUrl != null) {
            stmt.bindString(13, isLinkUrl);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerEntity entity) {
        // Same bindings as the SQLiteStatement overload, but through greenDAO's Database
        // abstraction. A change to one overload must be made to the other, or rows written through
        // the two paths would differ.
        stmt.clearBindings();
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(1, img);
        }
 
        String topicsArticalId = entity.getTopicsArticalId();
        if (topicsArticalId != null) {
            stmt.bindString(2, topicsArticalId);
        }
 
        String articalId = entity.getArticalId();
        if (articalId != null) {
            stmt.bindString(3, articalId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(6, isFavorite);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String articalSource = entity.getArticalSource();
        if (articalSource != null) {
            stmt.bindString(8, articalSource);
        }
 
        String articalTime = entity.getArticalTime();
        if (articalTime != null) {
            stmt.bindString(9, articalTime);
        }
 
        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            stmt.bindString(10, mainTitle);
        }
 
        String titleImg = entity.getTitleImg();
        if (titleImg != null) {
            stmt.bindString(11, titleImg);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(12, videoType);
        }
 
        String isLinkUrl = entity.getIsLinkUrl();
        if (isLinkUrl != null) {
            stmt.bindString(13, isLinkUrl);
        }
    }

    @Override
    public Void getKey(BannerEntity entity) {
        // The table has no key column, so no banner can be looked up by key through this method.
        return null;
    }

    /**
     * Answers false even for a banner with every field filled, since none of its fields is a key.
     */
    @Override
    public boolean hasKey(BannerEntity entity) {
        // This entity has no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this entity may be updated, not only inserted and read.
        return true;
    }

    @Override
    public BannerEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+12 in property order. offset is where this entity's
        // columns begin in the cursor row: 0 for a plain query, and higher when they follow other
        // columns. Null columns stay null rather than becoming empty strings.
        BannerEntity entity = new BannerEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // img
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topicsArticalId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articalId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isFavorite
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // articalSource
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // articalTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mainTitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // titleImg
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videoType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // isLinkUrl
        );
        return entity;
    }
     
    /**
     * Fills an existing object using the same column order as the constructor form. Every field is
     * overwritten, with null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, BannerEntity entity, int offset) {
        entity.setImg(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopicsArticalId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsFavorite(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArticalSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArticalTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMainTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitleImg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // isLinkUrl is read last, from offset+12, matching its bind index 13 and its place at the
        // end of the CREATE TABLE list.
        entity.setIsLinkUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * The rowid SQLite assigns on insert is dropped. After a banner is saved, nothing on the
     * object points back to its row.
     */
    @Override
    protected final Void updateKeyAfterInsert(BannerEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * There is no key column to read, so the cursor and offset go unused and the result is always
     * null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

}
