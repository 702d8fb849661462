/*
 * Lists browsed products and lets the user delete a selection of them. init installs an empty
 * HistoryAdapter and asks the presenter for the history, which comes back through renderHistory.
 * Tapping the navigation delete action starts a selection mode that shows the action bar, and
 * cancel ends it. delete gathers the checked rows into a comma-separated id string for the
 * presenter, whose deleteHistory callback tells the adapter to remove them.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.HistoryAdapter;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.presenter.HistoryPresenter;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.HistroyView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyHistroyActivty extends BaseActivity<HistroyView, HistoryPresenter> implements HistroyView {

    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.lv_histroy)
    ListView lv_histroy;
    @Bind(R.id.ll_delete_action)
    LinearLayout ll_delete_action;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    private HistoryAdapter adapter;
    private Context context = this;


    public static Intent getLauncher(Context context){
        Intent intent = new Intent(context, MyHistroyActivty.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_history;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getResources().getString(R.string.my_history));
        adapter = new HistoryAdapter(context,new ArrayList<ProductBean>());
        lv_histroy.setAdapter(adapter);
        // Starting selection mode takes three steps: show the cancel/delete bar, turn off the
        // navigation delete action while the mode is active, and have the adapter show its
        // selection state.
        nav.showDeleteAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_delete_action.setVisibility(View.VISIBLE);
                nav.unEnableDelete();
                adapter.haveDeleteAction();
            }
        });
        getPresenter().renderHistory();
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @OnClick(R.id.tv_cancel)
    public void cancelDeleteAction(){
        // Reverses each of the three steps taken when selection mode started.
        ll_delete_action.setVisibility(View.GONE);
        nav.enableDelete();
        adapter.hideDeleteAction();
    }

    @OnClick(R.id.tv_delete)
    public void deleteAction(){
        String ids = "";
        // The map's keys are passed to getItem as adapter positions, and its values mark whether
        // that row is checked.
        HashMap<Integer,Boolean> map = adapter.getMap();
        for(Integer key : map.keySet()) {
            if (map.get(key)) {
                // A login status of "1" uses mytracksId as the id to delete, and any other status
                // uses the product id. The status is read again for every checked row.
                if(PersonHelper.getInstance(context).getLoginStatue().equals("1")){
                    // Every id is followed by a comma, so the string ends with one. For example,
                    // checked rows with ids 7 and 9 give "7,9,".
                    ids = ids+((ProductBean)adapter.getItem(key)).mytracksId+",";
                }else {
                    ids = ids + ((ProductBean) adapter.getItem(key)).id + ",";
                }
            }
        }
        // ids changes only when some row is checked, so this Tools.isNull test is the only check
        // that something was selected before the presenter is called.
        if(Tools.isNull(ids)){
            ToastMgr.show("请先选择产品");
        }else{
            getPresenter().deleteHistory(ids);
        }
    }



    @Override
    public void renderHistory(List<ProductBean> al) {
        // Replaces the adapter's data with the list from the presenter.
        adapter.setData(al);
    }

    @Override
    public void deleteHistory() {
        // The adapter removes the rows itself; the activity keeps no record of which ids were
        // sent.
        adapter.delete();
    }

}
