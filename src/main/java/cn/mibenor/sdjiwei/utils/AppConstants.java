/*
 * Holds shared string constants: messages for the version check, a key for passing an entity
 * between screens, broadcast action names for an expired session and changed favourites, and the
 * actions and extra keys used to open city news or favourites.
 */
package cn.mibenor.sdjiwei.utils;

public final class AppConstants {
    /**
     * The constructor is private and every member is static, so the class is never instantiated.
     */
    private AppConstants() {
    }
    //更新版本
    public static final String VERSION_IS_NEW = "已是最新版本";
    public static final String VERSION_UNKNOW = "未发现新版本";
    public static final String VERSION_FIND_NEW = "新版本可更新";

    public static final String ENTITY = "entity";

    public static final String KEY_IS_ARTICLE = "is_article";

    /**
     * 登录过期接口
     */
    public static final String SESSION_EXPIRE_ACTION = "cn.mibenor.sdjiwei_session_expire_action";
    public static final String FAVORITE_DATA_CHANGED = "cn.mibenor.sdjiwei_favourite_data_changed";
    /**
     * This array is empty, so any loop over it runs zero times.
     */
    public static final String[] CAN_GET_SESSION_URLS = {
    };

    public static final String ACTION_OPEN_CITY_NEW = "cn.mibenor.sdjiwei.action.open.city_news";
    public static final String ACTION_OPEN_FAVORITE = "cn.mibenor.sdjiwei.action.open.favorite";


    public static final String EXTRA_PARAM_CITY = "cn.mibenor.sdjiwei.extra.param.city";
    public static final String EXTRA_PARAM_TITLE = "cn.mibenor.sdjiwei.extra.param.title";
}
