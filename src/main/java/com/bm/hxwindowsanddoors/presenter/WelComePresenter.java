/*
 * Supports the welcome screen with two requests. getData fetches the city list and stores it in
 * the CityTool singleton. addVisit reports a visit and ignores the reply. Both managers come from
 * ManagerFactory when the view attaches, so neither method can run before that.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.CityBean;
import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.manager.GetSelectCityManager;
import com.bm.hxwindowsanddoors.model.manager.VisitManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.CityTool;
import com.bm.hxwindowsanddoors.views.interfaces.WelComeView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

/**
 * 欢迎页面
 */

public class WelComePresenter extends BasePresenter<WelComeView> {
    private GetSelectCityManager getSelectCityManager;
    private VisitManager visitManager;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        getSelectCityManager = ManagerFactory.getFactory().getManager(GetSelectCityManager.class);
        visitManager = ManagerFactory.getFactory().getManager(VisitManager.class);
    }

    public void getData() {
        // No loading indicator is shown for this request.
        getSelectCityManager.getCity()
                .compose(new ResponseTransformer<ListBaseData<CityBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<ListBaseData<CityBean>>(view) {
                    @Override
                    public void success(ListBaseData<CityBean> cityBeanListBaseData) {
                        // The shared city data is replaced only when both data and object are
                        // present; otherwise CityTool keeps whatever it already held.
                        if (cityBeanListBaseData.data != null && cityBeanListBaseData.data.object != null) {
                            CityTool.getInstance().setCityData(cityBeanListBaseData.data.object);
                        }
                    }
                });
    }

    /**
     * 添加访问量
     *
     */
    public void addVisit(){
        visitManager.addVisit().compose(new ResponseTransformer<BaseData>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    // The reply carries nothing this presenter uses, so success does nothing.
                    @Override
                    public void success(BaseData baseData) {

                    }
                });
    }
}
