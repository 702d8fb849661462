/*
 * Keeps the user's session, profile, city choices and browsing history as strings in the
 * "hxWindow" shared preferences file. A singleton wraps one static SharedPreferencesUtil, and each
 * accessor reads or writes one key from SharedPreferenceConstant. Browsing history is stored as
 * one Gson-serialized HistoryBean under HISTORY_LIST. addHistoryList, getHistoryData and
 * deleteHistoryData each parse that JSON, edit the list and, when changing it, write it back.
 */
package com.bm.hxwindowsanddoors.tools;

import android.content.Context;

import com.bm.hxwindowsanddoors.model.bean.HistoryBean;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.corelibs.utils.Tools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PersonHelper {
    /**
     * Built from the first context passed. getInstance sets it before returning the instance, so
     * every accessor finds it ready.
     */
    private static SharedPreferencesUtil spf;
    private static PersonHelper instance = null;

    private PersonHelper() {
    }

    public static PersonHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PersonHelper();
        }
        if (spf == null) {
            spf = new SharedPreferencesUtil(context, "hxWindow");
        }
        return instance;
    }


    public void setUserIcon(String userIcon) {
        spf.saveString(SharedPreferenceConstant.USER_ICON, userIcon);
    }

    /**
     * Like the other getters, returns an empty string when the key was never saved.
     */
    public String getUserIcon() {
        return spf.getStringByKey(SharedPreferenceConstant.USER_ICON);
    }

    public void setSeacherHistory(String seacherHistory) {
        spf.saveString(SharedPreferenceConstant.SEACHER_HISTORY, seacherHistory);
    }

    public String getSeacherHistory() {
        return spf.getStringByKey(SharedPreferenceConstant.SEACHER_HISTORY);
    }

    public void setLoginStatue(String loginStatue) {
        spf.saveString(SharedPreferenceConstant.LOGIN_STATUE, loginStatue);
    }

    public String getLoginStatue() {
        return spf.getStringByKey(SharedPreferenceConstant.LOGIN_STATUE);
    }

    public void setUserId(String userId) {
        spf.saveString(SharedPreferenceConstant.MEMBER_ID, userId);
    }

    public String getUserId() {
        return spf.getStringByKey(SharedPreferenceConstant.MEMBER_ID);
    }

    public void setUserPhone(String userPhone) {
        spf.saveString(SharedPreferenceConstant.USER_PHONE, userPhone);
    }

    public String getUserPhone() {
        return spf.getStringByKey(SharedPreferenceConstant.USER_PHONE);
    }

    public void setNickName(String nickName) {
        spf.saveString(SharedPreferenceConstant.NICK_NAME, nickName);
    }

    public String getNickName() {
        return spf.getStringByKey(SharedPreferenceConstant.NICK_NAME);
    }

    public void setShopName(String shopName) {
        spf.saveString(SharedPreferenceConstant.SHOP_NAME, shopName);
    }

    public String getShopName() {
        return spf.getStringByKey(SharedPreferenceConstant.SHOP_NAME);
    }

    public void setShopIntro(String shopIntro) {
        spf.saveString(SharedPreferenceConstant.SHOP_INTRO, shopIntro);
    }

    public String getShopInro() {
        return spf.getStringByKey(SharedPreferenceConstant.SHOP_INTRO);
    }

    public void setCorporateName(String corporateName) {
        spf.saveString(SharedPreferenceConstant.CORPORATENAME, corporateName);
    }

    public String getCorporateName() {
        return spf.getStringByKey(SharedPreferenceConstant.CORPORATENAME);
    }

    public void setUserPassword(String password) {
        spf.saveString(SharedPreferenceConstant.PASSWORD, password);
    }

    public String getUserPassword() {
        return spf.getStringByKey(SharedPreferenceConstant.PASSWORD);
    }

    public void setRememberPassword(String rememberPassword) {
        spf.saveString(SharedPreferenceConstant.REMEMBER_PASSWORD, rememberPassword);
    }

    public String getRememberPassword() {
        return spf.getStringByKey(SharedPreferenceConstant.REMEMBER_PASSWORD);
    }

    public void setHistoryList(String historyList) {
        spf.saveString(SharedPreferenceConstant.HISTORY_LIST, historyList);
    }

    public String getHistoryList() {
        return spf.getStringByKey(SharedPreferenceConstant.HISTORY_LIST);
    }

    /**
     * Keeps at most six products, oldest first, with no repeated ids. Example: ids [1,2,3,4,5,6]
     * plus 7 drops 1 and stores [2,3,4,5,6,7]. Adding 4 again changes nothing.
     */
    public void addHistoryList(ProductBean productBean) {
        ArrayList<ProductBean> al;
        String historyList = getHistoryList();
        // When Tools.isNull reports no stored history, the else branch starts a new HistoryBean.
        if (!Tools.isNull(historyList)) {
            HistoryBean historyBean = new Gson().fromJson(historyList, HistoryBean.class);

            al = historyBean.object;
            // A product already present returns early, so its position and stored data stay as
            // they were.
            for (int i = 0; i < al.size(); i++) {
                ProductBean bean = al.get(i);
                if (bean.id.equals(productBean.id)) {
                    return;
                }
            }
            // Eviction happens only at exactly six. Each add raises the count by one, so six is
            // the cap.
            if (al.size() == 6) {
                al.remove(0);
            }
            al.add(productBean);
            historyBean.object = al;
            historyList = new Gson().toJson(historyBean);
            setHistoryList(historyList);
        } else {
            // The first product is appended to the list the new HistoryBean holds.
            HistoryBean historyBean = new HistoryBean();
            al = historyBean.object;
            al.add(productBean);
            historyBean.object = al;
            historyList = new Gson().toJson(historyBean);
            setHistoryList(historyList);
        }
    }

    /**
     * Returns an empty list when nothing is stored. Otherwise it returns the stored list itself
     * when it has six or fewer entries, or a copy of the first six.
     */
    public ArrayList<ProductBean> getHistoryData() {
        String historyList = getHistoryList();
        ArrayList<ProductBean> al_product;

        if (Tools.isNull(historyList)) {
            al_product = new ArrayList<>();
        } else {
            HistoryBean historyBean = new Gson().fromJson(historyList, HistoryBean.class);
            al_product = new ArrayList<>();
            if (historyBean.object.size() <= 6) {
                al_product = historyBean.object;
            } else {
                for (int i = 0; i < 6; i++) {
                    al_product.add(historyBean.object.get(i));
                }
            }
        }
        return al_product;
    }

    /**
     * Removes every stored product whose id matches any given id; ids not found are ignored.
     * Expects history to have been saved before, since the stored JSON is parsed without an empty
     * check.
     */
    public void deleteHistoryData(String[] strings) {
        ArrayList<ProductBean> al;
        String historyList = getHistoryList();
        HistoryBean historyBean = new Gson().fromJson(historyList, HistoryBean.class);
        al = historyBean.object;
        // Matches are collected first and removed afterwards, so the inner loop never indexes a
        // list that is shrinking.
        ArrayList<ProductBean> al_temp = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            for (int j = 0; j < al.size(); j++) {
                if (strings[i].equals(al.get(j).id)) {
                    al_temp.add(al.get(j));
                }
            }
        }
        al.removeAll(al_temp);
        historyBean.object = al;
        historyList = new Gson().toJson(historyBean);
        setHistoryList(historyList);
    }

    /**
     * Clears the session, profile and history keys but leaves the phone, password,
     * remember-password, both city keys and the first-use flag.
     */
    public void clearAll() {
        spf.clearInfo(SharedPreferenceConstant.USER_ICON);
        spf.clearInfo(SharedPreferenceConstant.SEACHER_HISTORY);
        spf.clearInfo(SharedPreferenceConstant.LOGIN_STATUE);
        spf.clearInfo(SharedPreferenceConstant.MEMBER_ID);
        spf.clearInfo(SharedPreferenceConstant.NICK_NAME);
        spf.clearInfo(SharedPreferenceConstant.SHOP_NAME);
        spf.clearInfo(SharedPreferenceConstant.SHOP_INTRO);
        spf.clearInfo(SharedPreferenceConstant.CORPORATENAME);
        spf.clearInfo(SharedPreferenceConstant.HISTORY_LIST);
    }

    /**
     * Removes any one key, such as MAP_CITY from the location listener.
     */
    public void clearInfo(String sp) {
        spf.clearInfo(sp);
    }

    public void setCity(String city) {
        spf.saveString(SharedPreferenceConstant.SELECT_CITY, city);
    }

    public String getCity() {
        return spf.getStringByKey(SharedPreferenceConstant.SELECT_CITY);
    }

    public void setMapCity(String mapCity) {
        spf.saveString(SharedPreferenceConstant.MAP_CITY, mapCity);
    }

    public String getMapCity() {
        return spf.getStringByKey(SharedPreferenceConstant.MAP_CITY);
    }

    public void setFirstUse(String firstUse) {
        spf.saveString(SharedPreferenceConstant.FIRST_USE, firstUse);
    }

    public String getFirstUse() {
        return spf.getStringByKey(SharedPreferenceConstant.FIRST_USE);
    }
}
