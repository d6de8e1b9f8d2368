/*
 * Maps ArticleEntity objects to rows of a SQLite table keyed by the article id string, supplying
 * the hooks greenDAO's AbstractDao calls when it writes and loads entities. The column order is
 * fixed in three places that must agree: the Properties ordinals, the CREATE TABLE column list,
 * and the bind and cursor indexes. In those, bind index i+1 and cursor position offset+i both mean
 * property i. Text columns are nullable, and null fields are left unbound. uploaded is a NOT NULL
 * integer holding 0 or 1.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mibenor.sdjiwei.entity.ArticleEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_ENTITY".
 */
public class ArticleEntityDao extends AbstractDao<ArticleEntity, String> {

    /**
     * Names the table for greenDAO; the SQL strings below spell the same name out in quotes, so a
     * rename has to change them as well.
     */
    public static final String TABLENAME = "ARTICLE_ENTITY";

    /**
     * Properties of entity ArticleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose primary-key flag (the fourth argument) is true.
         * QueryBuilder conditions on the article id reference this constant.
         */
        public final static Property ArticalId = new Property(0, String.class, "articalId", true, "ARTICAL_ID");
        public final static Property ThumbImg = new Property(1, String.class, "thumbImg", false, "THUMB_IMG");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property IsFavorite = new Property(5, String.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property ArticalTime = new Property(6, String.class, "articalTime", false, "ARTICAL_TIME");
        public final static Property MainTitle = new Property(7, String.class, "mainTitle", false, "MAIN_TITLE");
        public final static Property IsLinkUrl = new Property(8, String.class, "isLinkUrl", false, "IS_LINK_URL");
        public final static Property TitleImg = new Property(9, String.class, "titleImg", false, "TITLE_IMG");
        public final static Property VideoType = new Property(10, String.class, "videoType", false, "VIDEO_TYPE");
        /**
         * The one boolean property, stored in an INTEGER column; bindValues writes it as 1 or 0.
         */
        public final static Property Uploaded = new Property(11, boolean.class, "uploaded", false, "UPLOADED");
    }


    public ArticleEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass their arguments straight to AbstractDao; this one also hands over the
     * DaoSession the DAO belongs to.
     */
    public ArticleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ARTICLE_ENTITY"
        // (...). Running it again on an existing table then does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ARTICAL_ID is TEXT PRIMARY KEY NOT NULL. SQLite rejects a second row with the same id,
        // or a row with a null id, unless the insert uses a replace conflict policy.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_ENTITY\" (" + //
                "\"ARTICAL_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: articalId
                "\"THUMB_IMG\" TEXT," + // 1: thumbImg
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" TEXT," + // 3: type
                "\"URL\" TEXT," + // 4: url
                "\"IS_FAVORITE\" TEXT," + // 5: isFavorite
                "\"ARTICAL_TIME\" TEXT," + // 6: articalTime
                "\"MAIN_TITLE\" TEXT," + // 7: mainTitle
                "\"IS_LINK_URL\" TEXT," + // 8: isLinkUrl
                "\"TITLE_IMG\" TEXT," + // 9: titleImg
                "\"VIDEO_TYPE\" TEXT," + // 10: videoType
                "\"UPLOADED\" INTEGER NOT NULL );"); // 11: uploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the SQL is DROP TABLE "ARTICLE_ENTITY", which fails if the table is
        // absent; with true, IF EXISTS turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleEntity entity) {
        // Clearing first matters because a statement may be reused and a null field skips its bind
        // call. Without clearing, the previous entity's value at that index would be written again
        // instead of NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so the property with ordinal n binds at index n+1: articalId
        // (ordinal 0) at 1, videoType (ordinal 10) at 11.
        String articalId = entity.getArticalId();
        if (articalId != null) {
            stmt.bindString(1, articalId);
        }
 
        String thumbImg = entity.getThumbImg();
        if (thumbImg != null) {
            stmt.bindString(2, thumbImg);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(6, isFavorite);
        }
 
        String articalTime = entity.getArticalTime();
        if (articalTime != null) {
            stmt.bindString(7, articalTime);
        }
 
        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            stmt.bindString(8, mainTitle);
        }
 
        String isLinkUrl = entity.getIsLinkUrl();
        if (isLinkUrl != null) {
            stmt.bindString(9, isLinkUrl);
        }
 
        String titleImg = entity.getTitleImg();
        if (titleImg != null) {
            stmt.bindString(10, titleImg);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(11, videoType);
        }
        // No null check is needed because uploaded is a primitive boolean. true is stored as 1 and
        // false as 0, which satisfies the column's NOT NULL.
        stmt.bindLong(12, entity.getUploaded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleEntity entity) {
        // Same bindings as the SQLiteStatement overload, but through greenDAO's Database
        // abstraction. A change to one overload must be made to the other, or rows written through
        // the two paths would differ.
        stmt.clearBindings();
 
        String articalId = entity.getArticalId();
        if (articalId != null) {
            stmt.bindString(1, articalId);
        }
 
        String thumbImg = entity.getThumbImg();
        if (thumbImg != null) {
            stmt.bindString(2, thumbImg);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(6, isFavorite);
        }
 
        String articalTime = entity.getArticalTime();
        if (articalTime != null) {
            stmt.bindString(7, articalTime);
        }
 
        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            stmt.bindString(8, mainTitle);
        }
 
        String isLinkUrl = entity.getIsLinkUrl();
        if (isLinkUrl != null) {
            stmt.bindString(9, isLinkUrl);
        }
 
        String titleImg = entity.getTitleImg();
        if (titleImg != null) {
            stmt.bindString(10, titleImg);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(11, videoType);
        }
        stmt.bindLong(12, entity.getUploaded() ? 1L: 0L);
    }

    @Override
    public String getKey(ArticleEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getArticalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArticleEntity entity) {
        // An entity whose article id is still null counts as having no key.
        return entity.getArticalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this entity may be updated, not only inserted and read.
        return true;
    }

    @Override
    public ArticleEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+11 in property order. offset is where this entity's
        // columns begin in the cursor row: 0 for a plain query, and higher when they follow other
        // columns. Null text columns stay null rather than becoming empty strings.
        ArticleEntity entity = new ArticleEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // articalId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbImg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isFavorite
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // articalTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mainTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isLinkUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // titleImg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // videoType
            cursor.getShort(offset + 11) != 0 // uploaded
        );
        return entity;
    }
     
    /**
     * Fills an existing object using the same column order as the constructor form. Every field is
     * overwritten, with null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, ArticleEntity entity, int offset) {
        entity.setArticalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setThumbImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsFavorite(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArticalTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMainTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsLinkUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitleImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any non-zero stored value reads back as true, so 1 gives true and 0 gives false,
        // matching the encoding used in bindValues.
        entity.setUploaded(cursor.getShort(offset + 11) != 0);
     }
    
    /**
     * The key is the article id supplied by the caller, not SQLite's rowid. The rowId argument is
     * therefore ignored, and the entity's own id is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ArticleEntity entity, long rowId) {
        return entity.getArticalId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, the same position readEntity uses for articalId.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

}
