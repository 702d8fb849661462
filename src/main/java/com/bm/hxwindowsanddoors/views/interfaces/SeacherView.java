/*
 * Screen callback that receives a list of String entries through getHistroyData.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

import java.util.ArrayList;

public interface SeacherView extends BaseView {
    void getHistroyData(ArrayList<String> list);
}
