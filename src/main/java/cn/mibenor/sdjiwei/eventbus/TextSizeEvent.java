/*
 * Holds the same pair as TextEvent: a float text size that defaults to 10f and an int visibility
 * that defaults to 0, with the same constructors and accessors.
 */
package cn.mibenor.sdjiwei.eventbus;

public class TextSizeEvent{
	
	private float textsize =10f;  //文章默认字号
	private int visibility = 0;  //文章默认是否被点击
	
	public TextSizeEvent() {
		super();
	}
	/**
	 * Sets both fields together; the no-argument constructor keeps 10f and 0.
	 */
	public TextSizeEvent(float textsize, int visibility) {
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
