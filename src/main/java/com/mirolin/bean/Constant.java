/*
 * Holds shared string constants for the app: endpoint URLs on one API host, separate base URLs for
 * web and image content, and short key names. The URL constants are complete addresses used as
 * they stand, except that the base URLs have paths appended to them.
 */
package com.mirolin.bean;

public class Constant {

	public static final String SPF = "xiangyin_info";
	public static final String LOGIN = "http://api.printshop.example/client/login";
	public static final String REGISTER = "http://api.printshop.example/client/regist";
	public static final String GET_YZM = "http://api.printshop.example/client/getregistcode";
	/**
	 * LOGINED, TELEPHONE, ID and ISFIRST are short key strings, not URLs.
	 */
	public static final String LOGINED = "logined";// 已经登录
	public static final String TELEPHONE = "telephone";//   手机号码
	public static final String USER_INFO = "http://api.printshop.example/user/getdetail";
	/**
	 * APP_PATH has no trailing slash, so any path appended to it must start with "/".
	 */
	public static final String APP_PATH =  "http://api.printshop.example";
	/**
	 * WENDANG and AVATAR end in a slash; StoreAdapter appends business_pic directly to AVATAR, so
	 * that value must not start with "/".
	 */
	public static final String WENDANG = "http://printshop.example/";
	public static final String STORE_LIST = "http://api.printshop.example/business/businesslist";
	public static final String STORE_PRINT_PRICE = "http://api.printshop.example/business/printfee";
	public static final String STORE_LIGHTNING = "http://api.printshop.example/business/lightning";
	public static final String STORE_DETAIL = "http://api.printshop.example/business/businessdetail";
    /**
     * The receive-list constants share one path prefix and cover list, info, add, edit,
     * set-default and delete.
     */
    public static final String RECEIVE_LIST = "http://api.printshop.example/receivelist/receivelist";
    public  static final String RECEIVE_INFO= "http://api.printshop.example/receivelist/receiveinfo";
    public  static final String ADD_RECEIVE = "http://api.printshop.example/receivelist/addreceive";
    public  static final String EDIT_RECEIVE = "http://api.printshop.example/receivelist/editreceive";
    public static final String RECEIVE_DEFAULT = "http://api.printshop.example/receivelist/setdefault";
    public static final String DELETE_RECEIVE = "http://api.printshop.example/receivelist/deletereceive";
	public static final String FEED_BACK = "http://api.printshop.example/user/feedback";
	public static final String ID = "client_no";
    public static final String UPLOAD_PHOTO = "http://api.printshop.example/user/upload";
    public static final String ISFIRST = "isfirst";
    public static final String AVATAR = "http://shop.printshop.example/";
    public static final String UPLOAD_AUTHENTICATE = "http://api.printshop.example/user/authenticate";


}
