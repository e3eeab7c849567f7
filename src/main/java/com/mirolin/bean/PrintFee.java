package com.mirolin.bean;

/**
 * 店铺的打印收费，privilege_status 为 on 时启用
 */
public class PrintFee {
	private String price;
	private String privilege;
	private String privilege_status;
	private String name;

	public PrintFee(String price, String privilege, String privilege_status, String name) {
		this.price = price;
		this.privilege = privilege;
		this.privilege_status = privilege_status;
		this.name = name;
	}
}
