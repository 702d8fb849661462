/*
 * Factory record with contact fields, an address, a latitude and longitude, a distance and a list
 * of new products.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.ArrayList;

public class FactoryBean {

    public String id, image,areaName,address, name;
    public String manufactorName;
    public String cityName;
    public String phone;


    public String factoryName;
    public String factoryPhone;
    public String factoryContact;
    public String factoryAddress;

    public double latitude;
    public double longitude;
    public String factoryPic;
    public double distance;
    /**
     * Starts null, unlike the list fields in the paged beans, which start as empty lists.
     */
    public ArrayList<ProductBean> newProductList;
}
