/*
 * Screen callback through which a presenter hands over RecommendAd entries for display.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.RecommendAd;
import com.corelibs.base.BaseView;

import java.util.List;

public interface AdView extends BaseView {
    void renderAds(List<RecommendAd> list);
}
