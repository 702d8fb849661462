/*
 * User profile record in which every field, status and examine included, is a string.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class UserBean {

    public String id;
    public String nickName;
    public String password;
    public String phone;
    public String icon;
    public String shopName;
    public String corporateName;
    public String lincenseKey;
    public String shopIntro;
    public String examine;
    public String status;
}
