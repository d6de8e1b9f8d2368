/*
 * Gathers request parameter names, fixed page URLs, the page size and API endpoint strings in one
 * holder that cannot be instantiated. Most endpoint strings are built during class initialisation
 * by putting the apiHost value from ApiConfig in front of the path looked up under the same key.
 * Reading any field here therefore loads ApiConfig first.
 */
package cn.mibenor.sdjiwei.bean;

public class Constants {
	/**
	 * Private so the class is used only through its static fields.
	 */
	private Constants(){}

    public static final String ARG_TAG    = "tag";
    public static final String ARG_CITY    = "city";
    public static final String ARG_NEWS_TYPE = "type";
    public static final String aboutuslogo = "https://app.mirror.gov.cn/html/Aboutus/aboutuslogo.png";

    /**
     * Not final, so these two URLs can be reassigned at run time, unlike aboutuslogo.
     */
    public static String reportHtmlUrl = "http://jb-demo.example/m";
    public static String xinfangHtmlUrl = "http://shandong.12388.gov.cn/m";
    /**每页展示大小**/
    public static final int pageSize = 20;
    /**
     * Must stay above every field that uses it. Static initialisers run in source order, so a
     * field placed earlier would read apiHost as null.
     */
    private static final String apiHost =  ApiConfig.getInstance().getValue("apiHost");
    /**
     * Each endpoint is apiHost followed by the value stored under the field's own name. If
     * getValue returns null, string concatenation puts the literal text null in that place.
     */
    public static String selArticalList =  apiHost + ApiConfig.getInstance().getValue("selArticalList");
    public static String selArticalBanner =  apiHost + ApiConfig.getInstance().getValue("selArticalBanner");
    public static String selUrl =   apiHost + ApiConfig.getInstance().getValue("selUrl");
    public static String selArticalCity =  apiHost + ApiConfig.getInstance().getValue("selArticalCity");
    public static String selTopicsList =  apiHost + ApiConfig.getInstance().getValue("selTopicsList");
    public static String selTopics =  apiHost + ApiConfig.getInstance().getValue("selTopics");
    public static String searchAritical =  apiHost + ApiConfig.getInstance().getValue("searchAritical");
    public static String updateReadCount =  apiHost + ApiConfig.getInstance().getValue("updateReadCount");
    public static String insertFavorite =  apiHost + ApiConfig.getInstance().getValue("insertFavorite");
    public static String selPhotoById =  apiHost + ApiConfig.getInstance().getValue("selPhotoById");
    public static String selReportNotes =  apiHost + ApiConfig.getInstance().getValue("selReportNotes");
    public static String selReport =  apiHost + ApiConfig.getInstance().getValue("selReport");
    public static String insertReport =  apiHost + ApiConfig.getInstance().getValue("insertReport");
    public static String selReportClass =  apiHost + ApiConfig.getInstance().getValue("selReportClass");
    public static String insertReportImg =  apiHost + ApiConfig.getInstance().getValue("insertReportImg");

    public static String selCityCounty =  apiHost + ApiConfig.getInstance().getValue("selCityCounty");

    public static String insertDriveInfoJpush =  apiHost + ApiConfig.getInstance().getValue("insertDriveInfoJpush");
    /**
     * Unlike the fields above, this value is used as stored, with no apiHost prefix.
     */
    public static String checkVersion =ApiConfig.getInstance().getValue("checkVersion");


}
