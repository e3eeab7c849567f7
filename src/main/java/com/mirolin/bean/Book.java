package com.mirolin.bean;

/**
 * 店铺的闪印书籍
 */
public class Book {
	private String id;
	private String name;
	private String picture;
	private String author;
	private String price;
	private String binding;//装订
	private String delivery;//配送
	private String intro;
	private String publisher;
	private String shop_no;
	private String tag;

	public Book(String id, String name, String picture, String author, String price, String binding,
			String delivery, String intro, String publisher, String shop_no, String tag) {
		this.id = id;
		this.name = name;
		this.picture = picture;
		this.author = author;
		this.price = price;
		this.binding = binding;
		this.delivery = delivery;
		this.intro = intro;
		this.publisher = publisher;
		this.shop_no = shop_no;
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public String getPicture() {
		return picture;
	}

	public String getAuthor() {
		return author;
	}

	public String getPrice() {
		return price;
	}
}
