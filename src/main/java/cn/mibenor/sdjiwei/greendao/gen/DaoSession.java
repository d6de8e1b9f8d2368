/*
 * Builds, for one session, a DAO for each of eleven entity types and registers each under its
 * entity class. The constructor takes the shared configs from DaoMaster's daoConfigMap, clones
 * each so this session gets its own identity scope of the requested type, builds each DAO on its
 * clone, and then maps entity classes to DAOs. The getters hand out those DAOs, and clear empties
 * every identity scope so later loads read fresh objects from the database rather than cached
 * ones.
 */
package cn.mibenor.sdjiwei.greendao.gen;

import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.BannerEntity;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.entity.FansiQuestionClassEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.RecentSearchEntity;
import cn.mibenor.sdjiwei.entity.StartPageEntity;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.entity.User;
import cn.mibenor.sdjiwei.entity.UserEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per entity of the schema.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the master configs; each holds the identity scope that the matching
     * DAO uses and that clear() empties.
     */
    private final DaoConfig articleEntityDaoConfig;
    private final DaoConfig bannerEntityDaoConfig;
    private final DaoConfig cityEntityDaoConfig;
    private final DaoConfig fansiQuestionClassEntityDaoConfig;
    private final DaoConfig favoriteEntityDaoConfig;
    private final DaoConfig recentSearchEntityDaoConfig;
    private final DaoConfig startPageEntityDaoConfig;
    private final DaoConfig tabEntityDaoConfig;
    private final DaoConfig urlEntityDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    /**
     * One DAO per entity, each built on its own config above and created once, in the constructor,
     * for the life of the session.
     */
    private final ArticleEntityDao articleEntityDao;
    private final BannerEntityDao bannerEntityDao;
    private final CityEntityDao cityEntityDao;
    private final FansiQuestionClassEntityDao fansiQuestionClassEntityDao;
    private final FavoriteEntityDao favoriteEntityDao;
    private final RecentSearchEntityDao recentSearchEntityDao;
    private final StartPageEntityDao startPageEntityDao;
    private final TabEntityDao tabEntityDao;
    private final UrlEntityDao urlEntityDao;
    private final UserDao userDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() leaves the master's config untouched, so separate sessions do not share cached
        // entities; get() returns null for a class DaoMaster did not register, and clone() on it
        // would then throw a NullPointerException.
        articleEntityDaoConfig = daoConfigMap.get(ArticleEntityDao.class).clone();
        // Sets up the cache named by type, for example IdentityScopeType.Session for a
        // key-to-object cache or None for no caching.
        articleEntityDaoConfig.initIdentityScope(type);

        bannerEntityDaoConfig = daoConfigMap.get(BannerEntityDao.class).clone();
        bannerEntityDaoConfig.initIdentityScope(type);

        cityEntityDaoConfig = daoConfigMap.get(CityEntityDao.class).clone();
        cityEntityDaoConfig.initIdentityScope(type);

        fansiQuestionClassEntityDaoConfig = daoConfigMap.get(FansiQuestionClassEntityDao.class).clone();
        fansiQuestionClassEntityDaoConfig.initIdentityScope(type);

        favoriteEntityDaoConfig = daoConfigMap.get(FavoriteEntityDao.class).clone();
        favoriteEntityDaoConfig.initIdentityScope(type);

        recentSearchEntityDaoConfig = daoConfigMap.get(RecentSearchEntityDao.class).clone();
        recentSearchEntityDaoConfig.initIdentityScope(type);

        startPageEntityDaoConfig = daoConfigMap.get(StartPageEntityDao.class).clone();
        startPageEntityDaoConfig.initIdentityScope(type);

        tabEntityDaoConfig = daoConfigMap.get(TabEntityDao.class).clone();
        tabEntityDaoConfig.initIdentityScope(type);

        urlEntityDaoConfig = daoConfigMap.get(UrlEntityDao.class).clone();
        urlEntityDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is prepared, because each constructor takes its
        // config and this session.
        articleEntityDao = new ArticleEntityDao(articleEntityDaoConfig, this);
        bannerEntityDao = new BannerEntityDao(bannerEntityDaoConfig, this);
        cityEntityDao = new CityEntityDao(cityEntityDaoConfig, this);
        fansiQuestionClassEntityDao = new FansiQuestionClassEntityDao(fansiQuestionClassEntityDaoConfig, this);
        favoriteEntityDao = new FavoriteEntityDao(favoriteEntityDaoConfig, this);
        recentSearchEntityDao = new RecentSearchEntityDao(recentSearchEntityDaoConfig, this);
        startPageEntityDao = new StartPageEntityDao(startPageEntityDaoConfig, this);
        tabEntityDao = new TabEntityDao(tabEntityDaoConfig, this);
        urlEntityDao = new UrlEntityDao(urlEntityDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Mapping entity class to DAO lets the base session's generic calls such as insert or load
        // find the right DAO from an entity or its class.
        registerDao(ArticleEntity.class, articleEntityDao);
        registerDao(BannerEntity.class, bannerEntityDao);
        registerDao(CityEntity.class, cityEntityDao);
        registerDao(FansiQuestionClassEntity.class, fansiQuestionClassEntityDao);
        registerDao(FavoriteEntity.class, favoriteEntityDao);
        registerDao(RecentSearchEntity.class, recentSearchEntityDao);
        registerDao(StartPageEntity.class, startPageEntityDao);
        registerDao(TabEntity.class, tabEntityDao);
        registerDao(UrlEntity.class, urlEntityDao);
        registerDao(User.class, userDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Calls clearIdentityScope() on every config this session holds; a config added to the constructor but not
     * listed here is left out.
     */
    public void clear() {
        articleEntityDaoConfig.clearIdentityScope();
        bannerEntityDaoConfig.clearIdentityScope();
        cityEntityDaoConfig.clearIdentityScope();
        fansiQuestionClassEntityDaoConfig.clearIdentityScope();
        favoriteEntityDaoConfig.clearIdentityScope();
        recentSearchEntityDaoConfig.clearIdentityScope();
        startPageEntityDaoConfig.clearIdentityScope();
        tabEntityDaoConfig.clearIdentityScope();
        urlEntityDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance made in the constructor, so all callers on one session
     * share its identity scope for that entity type.
     */
    public ArticleEntityDao getArticleEntityDao() {
        return articleEntityDao;
    }

    public BannerEntityDao getBannerEntityDao() {
        return bannerEntityDao;
    }

    public CityEntityDao getCityEntityDao() {
        return cityEntityDao;
    }

    public FansiQuestionClassEntityDao getFansiQuestionClassEntityDao() {
        return fansiQuestionClassEntityDao;
    }

    public FavoriteEntityDao getFavoriteEntityDao() {
        return favoriteEntityDao;
    }

    public RecentSearchEntityDao getRecentSearchEntityDao() {
        return recentSearchEntityDao;
    }

    public StartPageEntityDao getStartPageEntityDao() {
        return startPageEntityDao;
    }

    public TabEntityDao getTabEntityDao() {
        return tabEntityDao;
    }

    public UrlEntityDao getUrlEntityDao() {
        return urlEntityDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * UserEntityDao and UserDao are separate DAOs with separate configs, so their caches are
     * independent of each other.
     */
    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
