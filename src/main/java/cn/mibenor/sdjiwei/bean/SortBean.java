/*
 * Pairs a Fragment with a display title and an Integer sort key; the empty constructor lets
 * callers fill the fields through the setters instead.
 */
package cn.mibenor.sdjiwei.bean;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class SortBean implements Serializable{
	
	private Fragment fragment;
	private String title;
	/**
	 * Boxed, so it stays null when left unset.
	 */
	private Integer sort;//排序
	
	public SortBean() {
		
	}
	
	public SortBean(Fragment fragment, String title, Integer sort) {
		super();
		this.fragment = fragment;
		this.title = title;
		this.sort = sort;
	}
	public Fragment getFragment() {
		return fragment;
	}
	public Integer getSort() {
		return sort;
	}
	public String getTitle() {
		return title;
	}
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
