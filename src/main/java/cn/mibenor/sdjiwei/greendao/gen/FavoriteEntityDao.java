/*
 * Maps FavoriteEntity objects to rows of the FAVORITE_ENTITY table for greenDAO's AbstractDao,
 * which calls these methods to fill reused write statements and to build entities from cursor
 * rows. The thirteen columns keep one fixed order everywhere: the Property ordinals, the CREATE
 * TABLE statement, the 1-based bind indexes (ordinal plus one) and the cursor offsets must agree,
 * so adding or moving a column means changing all of them together. The key is the text
 * FAVORITE_ID that the caller supplies, not a number SQLite assigns. The two booleans are stored
 * as integers 0 and 1.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.FavoriteEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVORITE_ENTITY".
 */
public class FavoriteEntityDao extends AbstractDao<FavoriteEntity, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "FAVORITE_ENTITY";

    /**
     * Properties of entity FavoriteEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it is the cursor offset read in readEntity and
         * one less than the bind index, so url is ordinal 0 and bind parameter 1.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ThumbImg = new Property(2, String.class, "thumbImg", false, "THUMB_IMG");
        public final static Property IsFavorite = new Property(3, String.class, "isFavorite", false, "IS_FAVORITE");
        /**
         * The only property marked as primary key; readKey reads its ordinal 4.
         */
        public final static Property FavoriteId = new Property(4, String.class, "favoriteId", true, "FAVORITE_ID");
        /**
         * A primitive boolean cannot be null, which is why its column is INTEGER NOT NULL.
         */
        public final static Property IsArticle = new Property(5, boolean.class, "isArticle", false, "IS_ARTICLE");
        public final static Property ArticalTime = new Property(6, String.class, "articalTime", false, "ARTICAL_TIME");
        public final static Property MainTitle = new Property(7, String.class, "mainTitle", false, "MAIN_TITLE");
        public final static Property TitleImg = new Property(8, String.class, "titleImg", false, "TITLE_IMG");
        public final static Property IsLinkUrl = new Property(9, String.class, "isLinkUrl", false, "IS_LINK_URL");
        public final static Property VideoType = new Property(10, String.class, "videoType", false, "VIDEO_TYPE");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        public final static Property Uploaded = new Property(12, boolean.class, "uploaded", false, "UPLOADED");
    }


    public FavoriteEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a table that already exists is left alone instead of causing an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FAVORITE_ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects an insert whose id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_ENTITY\" (" + //
                "\"URL\" TEXT," + // 0: url
                "\"TITLE\" TEXT," + // 1: title
                "\"THUMB_IMG\" TEXT," + // 2: thumbImg
                "\"IS_FAVORITE\" TEXT," + // 3: isFavorite
                "\"FAVORITE_ID\" TEXT PRIMARY KEY NOT NULL," + // 4: favoriteId
                "\"IS_ARTICLE\" INTEGER NOT NULL," + // 5: isArticle
                "\"ARTICAL_TIME\" TEXT," + // 6: articalTime
                "\"MAIN_TITLE\" TEXT," + // 7: mainTitle
                "\"TITLE_IMG\" TEXT," + // 8: titleImg
                "\"IS_LINK_URL\" TEXT," + // 9: isLinkUrl
                "\"VIDEO_TYPE\" TEXT," + // 10: videoType
                "\"TYPE\" TEXT," + // 11: type
                "\"UPLOADED\" INTEGER NOT NULL );"); // 12: uploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteEntity entity) {
        // The statement is reused across entities and null strings are skipped rather than bound,
        // so clearing first resets every slot to NULL; without it a null field would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String thumbImg = entity.getThumbImg();
        if (thumbImg != null) {
            stmt.bindString(3, thumbImg);
        }
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(4, isFavorite);
        }
 
        String favoriteId = entity.getFavoriteId();
        if (favoriteId != null) {
            // A null favoriteId leaves parameter 5 NULL, which the NOT NULL key column refuses.
            stmt.bindString(5, favoriteId);
        }
        // True binds 1L and false 0L; booleans are always bound, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getIsArticle() ? 1L: 0L);
 
        String articalTime = entity.getArticalTime();
        if (articalTime != null) {
            stmt.bindString(7, articalTime);
        }
 
        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            stmt.bindString(8, mainTitle);
        }
 
        String titleImg = entity.getTitleImg();
        if (titleImg != null) {
            stmt.bindString(9, titleImg);
        }
 
        String isLinkUrl = entity.getIsLinkUrl();
        if (isLinkUrl != null) {
            stmt.bindString(10, isLinkUrl);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(11, videoType);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
        stmt.bindLong(13, entity.getUploaded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteEntity entity) {
        // Same binding as the SQLiteStatement version above, for greenDAO's Database statement
        // type; change both together or the two write paths will store different columns.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String thumbImg = entity.getThumbImg();
        if (thumbImg != null) {
            stmt.bindString(3, thumbImg);
        }
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(4, isFavorite);
        }
 
        String favoriteId = entity.getFavoriteId();
        if (favoriteId != null) {
            stmt.bindString(5, favoriteId);
        }
        stmt.bindLong(6, entity.getIsArticle() ? 1L: 0L);
 
        String articalTime = entity.getArticalTime();
        if (articalTime != null) {
            stmt.bindString(7, articalTime);
        }
 
        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            stmt.bindString(8, mainTitle);
        }
 
        String titleImg = entity.getTitleImg();
        if (titleImg != null) {
            stmt.bindString(9, titleImg);
        }
 
        String isLinkUrl = entity.getIsLinkUrl();
        if (isLinkUrl != null) {
            stmt.bindString(10, isLinkUrl);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(11, videoType);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
        stmt.bindLong(13, entity.getUploaded() ? 1L: 0L);
    }

    @Override
    public String getKey(FavoriteEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getFavoriteId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteEntity entity) {
        // Reports a key whenever favoriteId is non-null.
        return entity.getFavoriteId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every entity.
        return true;
    }

    @Override
    public FavoriteEntity readEntity(Cursor cursor, int offset) {
        // Reads the row starting at column offset, so the same code serves a plain query (offset
        // 0, key in column 4) and a joined cursor where these columns follow others (offset 3, key
        // in column 7). NULL text becomes a null field; any non-zero boolean column reads as true.
        FavoriteEntity entity = new FavoriteEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumbImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isFavorite
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // favoriteId
            cursor.getShort(offset + 5) != 0, // isArticle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // articalTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mainTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // titleImg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isLinkUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // videoType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type
            cursor.getShort(offset + 12) != 0 // uploaded
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavoriteEntity entity, int offset) {
        // Overwrites every field of an entity the caller already holds, including the key at
        // offset + 4, using the same layout as the constructor form.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumbImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFavorite(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFavoriteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsArticle(cursor.getShort(offset + 5) != 0);
        entity.setArticalTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMainTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitleImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsLinkUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUploaded(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(FavoriteEntity entity, long rowId) {
        // The rowId from SQLite is ignored because the key is the favoriteId text the entity
        // already carries, and that text is returned as the inserted entity's key.
        return entity.getFavoriteId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, the fifth after offset, without building an entity; NULL
        // gives null.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

}
