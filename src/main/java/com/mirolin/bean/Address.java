package com.mirolin.bean;

/**
 * 收货地址，selected 为默认地址
 */
public class Address {
	private String id;
	private String name;
	private String school;
	private String telephone;
	private String address;
	private boolean selected;

	public Address(String id, String name, String school, String telephone, String address, boolean selected) {
		this.id = id;
		this.name = name;
		this.school = school;
		this.telephone = telephone;
		this.address = address;
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSchool() {
		return school;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getAddress() {
		return address;
	}

	public boolean isSelected() {
		return selected;
	}
}
