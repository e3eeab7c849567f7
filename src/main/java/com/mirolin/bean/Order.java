package com.mirolin.bean;

/**
 * Every field is a String, including page counts, copies and prices.
 */
public class Order{
	private String shopname;//商家昵称
	private String tradename;//打印件名
	private String page;//输出页数
	private String color;//是否彩印
	private String paper;//纸张类型
	private String totle;//份数
	private String side;//单双面
	private String price;//单价
	private String state;//订单状态   
	private String numer;//订单号码
	private String copies;//份数
	private String carriage;//快递费用
}
