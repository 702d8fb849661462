/*
 * Shows the current user's feedback list in a list that supports pull-to-refresh and load-more.
 * init installs an empty adapter and asks for the first page. Pulling down calls onRefreshing,
 * which asks the presenter for a reload, and reaching the end calls onLoading for the next page.
 * The presenter answers through three callbacks: renderFeedList replaces or appends items
 * depending on the reload flag, onLoadingCompleted ends the refresh indicator, and onAllPageLoaded
 * stops further loading.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.FeedBackAdpter;
import com.bm.hxwindowsanddoors.model.bean.FeedBackListBean;
import com.bm.hxwindowsanddoors.presenter.FeedbackCenterPresenter;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.FeedbackCenterView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.PtrLoadMoreListView;
import com.corelibs.views.ptr.base.PtrLollipopBaseView;

import java.util.ArrayList;

public class FeedBackCenterActivity extends BaseActivity<FeedbackCenterView, FeedbackCenterPresenter> implements FeedbackCenterView,PtrLollipopBaseView.RefreshLoadHandler{

	/**
	 * Created empty in init and filled only through renderFeedList.
	 */
	public FeedBackAdpter adapter;

	@Bind(R.id.nav)
	NavigationBar nav;
	@Bind(R.id.lv_feed)
	PtrLoadMoreListView lv_feed;

	private Context context = this;


	public static Intent getLauncher(Context context){
		Intent intent = new Intent(context, FeedBackCenterActivity.class);
		return intent;
	}



	@Override
	protected int getLayoutId() {
		return R.layout.activity_feed_center;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		nav.setTitle("留言中心");
		// 16 is the divider height in pixels between feedback items.
		lv_feed.getPtrView().setDividerHeight(16);
		adapter= new FeedBackAdpter(context,new ArrayList<>());
		lv_feed.getPtrView().setAdapter(adapter);
		// Registering this activity makes onRefreshing and onLoading the entry points for the pull
		// and scroll-end gestures.
		lv_feed.setRefreshLoadHandler(this);
		// The first request passes reload true, so its result replaces the empty list instead of
		// being appended to it.
		getPresenter().getFeedBbackList(true,PersonHelper.getInstance(context).getUserId());
	}

	@Override
	protected FeedbackCenterPresenter createPresenter() {
		return new FeedbackCenterPresenter();
	}

	@Override
	public void renderFeedList(boolean reload,FeedBackListBean feedBackListBean) {
		lv_feed.enableLoading();
		if(reload){
			// For example, a reload with 10 items leaves exactly those 10, and a later page of 10
			// grows the list to 20.
			adapter.replaceAll(feedBackListBean.list);
		}else{
			adapter.add(feedBackListBean.list);
		}
	}


	@Override
	public void onLoadingCompleted() {
		lv_feed.refreshComplete();
	}

	@Override
	public void onAllPageLoaded() {
		lv_feed.disableLoading();
	}

	@Override
	public void onRefreshing(PtrFrameLayout frame) {
		// Loading is turned back on before the reload because an earlier onAllPageLoaded may have
		// turned it off.
		lv_feed.enableLoading();
		presenter.getFeedBbackList(true,PersonHelper.getInstance(context).getUserId());
	}

	@Override
	public void onLoading(PtrFrameLayout frame) {
		// reload false makes renderFeedList append the returned page to the current items.
		presenter.getFeedBbackList(false,PersonHelper.getInstance(context).getUserId());
	}
}
