/*
 * Holds one store entry as plain strings, including distance and price. StoreAdapter reads its
 * name, picture path, distance, print style and price for display, and its user_no for the detail
 * screen. Fields not set by the chosen constructor stay null until a setter fills them.
 */
package com.mirolin.bean;

public class Store {
	private String user_no;
	private String business_pic;
	private String business_name;
	private String introduction;
	private String distance;
	private String print_style;//商家提供的打印类型
	private String price;//商家设定的打印价格
	
	/**
	 * Leaves every field null.
	 */
	public Store(){}
	
	
	/**
	 * Leaves print_style and price null; StoreAdapter would then show the price as "null元",
	 * because Java string concatenation turns null into "null".
	 */
	public Store(String user_no, String business_pic, String business_name,
			String introduction, String distance) {
		super();
		this.user_no = user_no;
		this.business_pic = business_pic;
		this.business_name = business_name;
		this.introduction = introduction;
		this.distance = distance;
	}


	public Store(String user_no, String business_pic, String business_name,
			String introduction, String distance, String print_style,
			String price) {
		super();
		this.user_no = user_no;
		this.business_pic = business_pic;
		this.business_name = business_name;
		this.introduction = introduction;
		this.distance = distance;
		this.print_style = print_style;
		this.price = price;
	}
	

	/**
	 * StoreAdapter passes this value as the "business_no" extra when it opens StoreDetailActivity.
	 */
	public String getUser_no() {
		return user_no;
	}

	public void setUser_no(String user_no) {
		this.user_no = user_no;
	}

	public String getBusiness_pic() {
		return business_pic;
	}

	public void setBusiness_pic(String business_pic) {
		this.business_pic = business_pic;
	}

	public String getBusiness_name() {
		return business_name;
	}

	public void setBusiness_name(String business_name) {
		this.business_name = business_name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPrint_style() {
		return print_style;
	}

	public void setPrint_style(String print_style) {
		this.print_style = print_style;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
	
}
