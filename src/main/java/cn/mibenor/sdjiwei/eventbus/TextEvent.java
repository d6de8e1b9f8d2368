/*
 * Carries a float text size and an int visibility value, which default to 10f and 0. Instances are
 * built empty or with both values, and setters can change either value.
 */
package cn.mibenor.sdjiwei.eventbus;

public class TextEvent{
	
	private float textsize =10f;  //文章默认字号
	private int visibility = 0;  //文章默认是否被点击
	
	public TextEvent() {
		super();
	}
	/**
	 * Sets both fields at once; the no-argument constructor leaves the defaults in place.
	 */
	public TextEvent(float textsize, int visibility) {
		super();
		this.textsize = textsize;
		this.visibility = visibility;
	}
	public float getTextSize() {
		return textsize;
	}
	public int getVisibility(){
		return this.visibility;
	}
	public void setTextSize(float size){
		this.textsize =size;
	}
	public void setVisibility(int visibility){
		this.visibility = visibility;
	}
}
