package com.mirolin.bean;

/**
 * 文件
 */
public class MFile {
	private String image;
	private String title;
	private String date;
	private boolean checked;//是否选中
	private boolean visiable = true;//是否显示选择框

	public MFile() {
	}

	public MFile(String image, String title, String date) {
		this.image = image;
		this.title = title;
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isVisiable() {
		return visiable;
	}

	public void setVisiable(boolean visiable) {
		this.visiable = visiable;
	}
}
