/*
 * Product record in which most values, coordinates included, are strings, while productPrice and
 * distance are doubles.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class ProductBean {
    public String id, image, price,stock, productName, productIntro, areaName, manufactorName, cityName, productUrl, productDistance, plantId;
    public String parameter,address;
    public String specifications,describe,mytracksId;
    public String longitude,latitude;
    /**
     * The search adapter divides distance by 1000 and labels it km, and it shows the string price,
     * not productPrice.
     */
    public double productPrice, distance;
}
