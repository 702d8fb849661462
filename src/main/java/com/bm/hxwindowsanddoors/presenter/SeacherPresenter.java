/*
 * Keeps the search screen's history as one comma-joined string in PersonHelper storage. It reads
 * that string back as a list for the view and appends new keys while skipping ones already
 * present. Clearing removes the whole string by its preference key.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.tools.SharedPreferenceConstant;
import com.bm.hxwindowsanddoors.views.interfaces.SeacherView;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.Tools;

import java.util.ArrayList;

/**
 * 搜索页面
 */

public class SeacherPresenter extends BasePresenter<SeacherView> {
    @Override
    protected void onViewAttached() {

        super.onViewAttached();
    }

    /**
     * 获取历史记录信息
     */
    public void getHistroyData() {
        ArrayList<String> al = new ArrayList<>();
        String histroyData = PersonHelper.getInstance(getView().getViewContext()).getSeacherHistory();
        if (Tools.isNull(histroyData)) {
        } else {
            // Each stored entry ends with a comma. For example, "a,b," splits into [a, b], because
            // String.split drops the trailing empty piece.
            String[] s = histroyData.split(",");
            for (int i = 0; i < s.length; i++) {
                al.add(s[i]);
            }
        }
        getView().getHistroyData(al);
    }

    /**
     * 存储搜索历史
     *
     * @param key
     */
    public void setHistroyData(String key) {
        String histroyData = PersonHelper.getInstance(getView().getViewContext()).getSeacherHistory();
        if (Tools.isNull(histroyData)) {
            PersonHelper.getInstance(getView().getViewContext()).setSeacherHistory(key + ",");
        } else {
            String[] s = histroyData.split(",");
            // If the key matches an existing entry exactly, the method returns without writing, so
            // a repeated search is stored once and keeps its first position.
            for (int i = 0; i < s.length; i++) {
                if (s[i].equals(key))
                    return;
            }
            // The new key goes at the end with its own trailing comma. For example, "a," plus "b"
            // becomes "a,b,".
            PersonHelper.getInstance(getView().getViewContext()).setSeacherHistory(histroyData + key + ",");
        }
    }

    public void clearHistroyData() {
        PersonHelper.getInstance(getView().getViewContext()).clearInfo(SharedPreferenceConstant.SEACHER_HISTORY);
    }
}
