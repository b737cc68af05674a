/*
 * Holds the string codes "0" to "5" that name the purpose of an SMS code request, one code per
 * flow.
 */
package com.lannevan.hsinformation.utils;

public class ConstantValue {
    public static String smsType_regist = "0";//注册,0
    public static String smsType_updatepwd = "1";//修改密码,1
    public static String smsType_bind = "2";//绑定手机号,2
    public static String smsType_forgetpwd = "3";//忘记密码,3
    public static String smsType_updatephone = "4";//更换手机号,4
    public static String smsType_login = "5";//登录,5
}
