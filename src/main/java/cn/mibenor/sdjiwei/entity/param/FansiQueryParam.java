/*
 * Adds one query code to BaseParam's shared request fields and marks the class Serializable.
 */
package cn.mibenor.sdjiwei.entity.param;

import java.io.Serializable;

public class FansiQueryParam extends BaseParam implements Serializable{

	private String queryCode; //查询字符串entryId

	public String getQueryCode() {
		return queryCode;
	}

	public void setQueryCode(String queryCode) {
		this.queryCode = queryCode;
	}
}
