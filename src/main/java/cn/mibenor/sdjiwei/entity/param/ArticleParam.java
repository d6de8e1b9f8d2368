/*
 * Carries a city id and a news column class for an article request, on top of the client and
 * paging fields from BaseParam.
 */
package cn.mibenor.sdjiwei.entity.param;

public class ArticleParam extends BaseParam {

	private String cityId; // 否 城市Id
	private String className; // 否 新闻专栏类别
	/**
	 * Starts at index 0 with BaseParam's default page size of 10.
	 */
	public ArticleParam(String cityId, String className) {
		this(cityId,className, 0);
	}
	public ArticleParam(String cityId, String className, int startIndex) {
		super(startIndex);
		this.cityId = cityId;
		this.className = className;
	}
	/**
	 * 动态构造的url   
	 * @param cityId
	 * @param className
	 * @param startIndex
	 * @param pageSize
	 */
	public ArticleParam(String cityId, String className, int startIndex, int pageSize){
		// super(startIndex) first sets pageSize to the default 10, and the lines below overwrite
		// it; for example (c, n, 20, 5) ends with startIndex 20 and pageSize 5.
		super(startIndex);
		this.cityId = cityId;
		this.className = className;
		this.pageSize = pageSize;
	}
	public String getCityId() {
		return cityId;
	}
	public String getClassName() {
		return className;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setClassName(String className) {
		this.className = className;
	}
}
