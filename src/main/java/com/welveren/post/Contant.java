/*
 * Holds app and game identifiers, a user id and three endpoint URLs as interface constants;
 * PayActivity posts app_id and secret_key.
 */
package com.welveren.post;

public interface Contant {
	String app_id 		=  "YOUR_APP_ID"; 										//app_id
	String secret_key 	=  "YOUR_SECRET_KEY";
	String game_id 		=  "YOUR_GAME_ID";															//game_id
	String user_id 		=  "YOUR_USER_ID";
	/**
	 * 正式测试地址
	 */
	String url 			=  "http://www.paycenter.example/api.php";	
	String payUrl		= "http://www.paycenter.example/m_payment.php";									//充值页面地址
	/**
	 * 沙盒地址
	 */
	String sandbox 		=  "http://www.sandbox.paycenter.example/api.php";										
}
