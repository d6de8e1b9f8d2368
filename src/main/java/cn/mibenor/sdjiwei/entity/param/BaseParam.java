/*
 * Holds the fields that every request parameter class here shares: the fixed client type
 * "android", the app version code, and paging by start index and page size. Subclasses choose a
 * constructor to set the paging values.
 */
package cn.mibenor.sdjiwei.entity.param;

import utils.DeviceInfoUtils;

public class BaseParam {
	/**
	 * 默认每页加载10个请求
	 */
	private static final int DEFAULT_PAGE_SIZE = 10;
	protected String biaoshi = "android"; // 必须 类型
	/**
	 * Read from DeviceInfoUtils once per instance, at construction, and turned into a String by
	 * concatenation.
	 */
	protected String versionCode = "" + DeviceInfoUtils.getInstance().getVersionCode(); // 必须 版本号
	protected int startIndex = 0; // 否  请求的起始位置 默认是以0开始
	protected int pageSize = DEFAULT_PAGE_SIZE;

	public BaseParam() {
	}
	public BaseParam(int startIndex) {
		this(startIndex, DEFAULT_PAGE_SIZE);
	}
	/**
	 * Field initializers have already set the defaults, so both paging values given here replace
	 * them.
	 */
	public BaseParam(int startIndex, int pageSize) {
		this();
		this.pageSize = pageSize;
		this.startIndex = startIndex;
	}
	public String getBiaoshi() {
		return biaoshi;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	
	
}
