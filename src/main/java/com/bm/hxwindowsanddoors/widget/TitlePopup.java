/*
 * Shows a list of strings in a dropdown popup anchored just below a view. Items are added or
 * cleared through mActionItems, which only sets mIsDirty, and the ListView adapter is rebuilt
 * lazily in show when that flag is set. Tapping a row dismisses the popup and then reports the
 * item text and index. Every dismissal notifies the optional OnPopupDismissListener. The
 * two-argument constructor uses layout title_popup_1 at the given width and 250 dp tall, while the
 * three-argument one uses title_popup at full screen width with a dismissing ll_other area.
 */
package com.bm.hxwindowsanddoors.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.corelibs.utils.Tools;

import java.util.ArrayList;

public class TitlePopup extends PopupWindow {
    // 列表弹窗的间隔
    protected final int       LIST_PADDING        = 0;
    // 实例化一个矩形
    private Rect              mRect               = new Rect();
    // 坐标的位置（x、y）
    private final int[]       mLocation           = new int[2];
    // 屏幕的宽度和高度
    private int         mScreenHeight;
    // 判断是否需要添加或更新列表子类项
    private boolean           mIsDirty;
    /**
     * Not read by any of the shown methods.
     */
    private int               popupGravity        = Gravity.NO_GRAVITY;
    // 位置不在中心
    // 弹窗子类项选中时的监听
    private OnItemOnClickListener mItemOnClickListener;
    // 定义列表对象
    private ListView          mListView;
    // 定义装载列表项的集合
    private ArrayList<String> mActionItems        = new ArrayList<String>();
    private Context     mContext;
    private int  mScreenWidth;

    private OnPopupDismissListener dismissListener;

    private LinearLayout ll_other;

    public TitlePopup(Context context) {
        // Delegates to the three-argument constructor, giving a full-screen-width popup with a
        // wrap-content list.
        this(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 构造，传入上下文
     *
     * @param context
     */
    public TitlePopup(Context context, int width) {
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 获取屏幕的高宽
        mScreenWidth = Tools.getScreenWidth(mContext);
        mScreenHeight = Tools.getScreenHeight(mContext);
        setWidth(width);
        setHeight(Tools.dip2px(mContext, 250));
        // A non-null background lets PopupWindow handle outside touches, which works together with
        // setOutsideTouchable to close the popup on such touches.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.title_popup_1, null));
        initUI(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public TitlePopup(Context context, int width, int height) {
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 获取屏幕的高宽
        mScreenWidth = Tools.getScreenWidth(mContext);
        mScreenHeight = Tools.getScreenHeight(mContext);
        // The window spans the whole screen width. The width argument sizes only the inner list
        // through initUI.
        setWidth(mScreenWidth);
        setHeight(height);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.title_popup, null));
        initUI(width, height);
        // Only the title_popup layout used here is expected to contain ll_other; tapping it closes
        // the popup.
        ll_other = (LinearLayout) getContentView().findViewById(R.id.ll_other);
        ll_other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initUI(int width, int height) {
        //  获取内容的ListView
        mListView = (ListView) getContentView().findViewById(R.id.title_list);
        // Only the width argument takes effect; the list height is always WRAP_CONTENT, whatever
        // height is passed.
        mListView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 给Listview赋值子类
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {

                // 类似回调，将点击询问的消息的处理交给创建对象时的指定的处理
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(index), index);
                }

            }
        });
    }

    /**
     * 显示弹窗列表界面
     *
     */
    public void show(View view) {

        // 获得位置坐标
        view.getLocationOnScreen(mLocation);

        Log.i("yzh", "---------------" + mLocation[0] + "-------" + mLocation[1]);
        // 设置矩形的大小
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(), mLocation[1] + view.getHeight());

        Log.i("yzh", "---------------" + view.getWidth() + "-------" + view.getHeight());
        // 判断是否需要添加或更新列表子类项
        if (mIsDirty) {
            populateActions();
        }
        Log.i("yzh", "" + Integer.valueOf(mScreenWidth));
        int x = mScreenWidth - Dp2Px(mContext, 125);
        //显示窗口
        this.showAsDropDown(view, 0, Dp2Px(mContext, 1));
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 125 dp gives 125 × 2 + 0.5 = 250.5, which is
     * cast to 250.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 像素转换为dp
     *
     * @param context
     * @param px
     * @return
     */
    public int Px2Dp(Context context, float px) {
        // The inverse rounding: at density 2.0, 251 px gives 125.5 + 0.5 = 126.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * 对于每一次pop的内容进行刷新(更新监听、更新视图)
     */
    private void populateActions() {
        mIsDirty = false;
        // 配置Listview的适配器（自带的）
        mListView.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = null;
                // Recycled rows are reused as is. New rows get the text style once, with 20 dp
                // left padding and 10 dp top and bottom padding.
                if (convertView == null) {
                    textView = new TextView(mContext);
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_1));
                    textView.setTextSize(12);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setPadding(Dp2Px(mContext, 20), Dp2Px(mContext, 10), 0, Dp2Px(mContext, 10));
                    textView.setSingleLine(true);
                } else {
                    textView = (TextView) convertView;
                }
                String itemString = mActionItems.get(position);
                textView.setText(itemString);
                return textView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return mActionItems.get(position);
            }

            @Override
            public int getCount() {
                return mActionItems.size();
            }
        });
    }

    /**
     * 往列表中添加子类项
     *
     * @param action
     */
    public void addAction(String action) {
        // Null items are ignored, and duplicates are kept.
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * 清除所有的子类项
     */
    public void cleanAll() {
        mActionItems.clear();
        mIsDirty = true;
    }

    /**
     * Clears and marks dirty only when the list holds items, so an empty list is not rebuilt.
     */
    public void cleanAction() {
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    /**
     * 设置监听
     *
     * @param onItemOnClickListener
     */
    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    public void setPopupDismissListener(OnPopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // Every dismissal, whether from a row tap, ll_other or an outside touch, reaches this
        // listener with true.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onPopupDismiss(true);
        }
    }

    /**
     * @ClassName: OnItemOnClickListener
     * @Description: 定义弹窗子类项目内容选中时的响应事件
     */
    public interface OnItemOnClickListener {
        /**
         * 响应方法
         *
         * @param index
         */
        public void onItemClick(String item, int index);
    }

    public interface OnPopupDismissListener {
        void onPopupDismiss(boolean dismiss);
    }
}
