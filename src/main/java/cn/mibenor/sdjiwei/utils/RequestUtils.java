/*
 * Helpers for reading server responses and for looking up configured URLs. Response codes are
 * compared as strings with TextUtils.equals, so a null code fails each check without throwing. A
 * URL lookup reads every UrlEntity row from the local cache database and returns the URL of the
 * first row whose name type equals the code of a UrlEnum.
 */
package cn.mibenor.sdjiwei.utils;

import android.text.TextUtils;

import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.support.databuffer.BufferService;

import java.util.Collection;
import java.util.List;

public class RequestUtils {

    /**
     * 集合是否为空 null或者没有一个元素都为空
     */
    public static boolean collectionIsEmpty(Collection<?> list) {
        // Null is tested first, and the check short-circuits, so isEmpty and size are never called
        // on null.
        return list == null || list.isEmpty() || list.size() == 0;
    }

    /**
     * 从缓存数据库中获取指定类型的接口地址
     *
     * @param urlEnum
     * @return
     */
    public static String getUrl(RequestUtils.UrlEnum urlEnum) {
        // The whole table is loaded on every call; the query does no filtering.
        List<UrlEntity> urlEntityList = BufferService.getInstance().getDaoSession().getUrlEntityDao().loadAll();
        // A null or empty table returns null without scanning.
        return urlEntityList != null && urlEntityList.size() > 0 ? getUrl(urlEnum, urlEntityList) : null;
    }

    /**
     * 从一个对象集合中根据类型获取对应的urlEntity
     *
     * @param urlEnum
     * @param list
     * @return
     */
    public static String getUrl(RequestUtils.UrlEnum urlEnum, List<UrlEntity> list) {
        // The first match wins, so when name types repeat, the earliest row in list order decides.
        // Iterating a null list throws.
        for (UrlEntity entity : list) {
            if (entity.getNameType().equals(urlEnum.getNameType())) {
                return entity.getUrl();
            }
        }
        return null;
    }

    /**
     * This scan is the same as the one above, but it is keyed on a raw code string such as "3".
     */
    public static String getUrl(String typeString, List<UrlEntity> list) {
        for (UrlEntity entity : list) {
            if (entity.getNameType().equals(typeString)) {
                return entity.getUrl();
            }
        }
        return null;
    }

    public static boolean isEmpty(String code) {
        // Returns true only for the code C10008.
        return TextUtils.equals(code, "C10008");
    }

    /**
     * 判断请求数据是否成功 并且返回数据不为null
     *
     * @param result
     * @return
     */
    public static boolean isReqSuccAndHasData(ResponseData<?> result) {
        // Needs the success code "C10000" and non-null data, and a list must not be empty. The
        // result itself must not be null.
        return (isRequestSuccess(result.getCode()))
                && (result.getData() != null)
                && (result.getData() instanceof Collection ? !collectionIsEmpty((Collection<?>) result.getData())
                : result.getData() != null);
    }

    /**
     * 判断请求是否成功
     *
     * @param code
     * @return
     */
    public static boolean isRequestSuccess(String code) {
        return TextUtils.equals(code, "C10000");
    }

    /**
     * 判断登录是否过期
     *
     * @param code
     * @return 是否过期
     */
    public static boolean sessionExpire(String code) {
        return TextUtils.equals(code, "U10002");
    }

    /**
     * Maps each configurable page to the nameType code stored in UrlEntity rows. For example,
     * XIN_FANG matches rows whose nameType is "3". desc plays no part in the lookups here.
     */
    public enum UrlEnum {
        REGISTER("1", "注册协议"),
        XUN_SHI("2", "巡视组信箱"),
        XIN_FANG("3", "信访举报"),
        DE_LIAN("4", "德廉测试"),
        ABOUT_US("5", "关于我们"),
        INCORRUPTIBLE("6", "清廉e言"),
        Survey("7", "问卷调查"),
        USER_MESSAGE("8", "网友留言"),
        POLICIES_REGULATIONS("9", "党纪法规"),
        ;

        UrlEnum(String nameType, String desc) {
            this.nameType = nameType;
            this.desc = desc;
        }

        private String nameType;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getNameType() {
            return nameType;
        }
    }
}
