package com.bm.hxwindowsanddoors.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;

/**
 * Title bar at the top of every screen: back button on the left, title in the middle (or a search
 * box), and one worded action button on the right.
 */
public class NavigationBar extends FrameLayout {

    private TextView tv_back;
    private TextView tv_title;
    private TextView tv_action;
    private EditText et_search;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this bar, so its views are found by findViewById on the bar
        // itself.
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true);
        tv_back = (TextView) findViewById(R.id.nav_back);
        tv_title = (TextView) findViewById(R.id.nav_title);
        tv_action = (TextView) findViewById(R.id.nav_action);
        et_search = (EditText) findViewById(R.id.nav_edit);
        // 默认返回：关闭所在的页面
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void hideBackButton() {
        tv_back.setVisibility(View.GONE);
    }

    /**
     * Replaces the default back action (finishing the activity).
     */
    public void setBackAction(OnClickListener listener) {
        // The listener replaces finish(), so it has to finish the activity itself if that is
        // wanted.
        tv_back.setOnClickListener(listener);
    }

    /**
     * Shows the search box in place of the title; the listener gets the keyboard's actions.
     */
    public void showSearcher(TextView.OnEditorActionListener listener) {
        // Switching to search is one-way: no method here shows the title again.
        tv_title.setVisibility(View.GONE);
        et_search.setVisibility(View.VISIBLE);
        et_search.setOnEditorActionListener(listener);
    }

    /**
     * Returns the box even if showSearcher was never called.
     */
    public EditText getEdit() {
        return et_search;
    }

    public void showClassfication(OnClickListener listener) {
        showAction("分类", listener);
    }

    public void showDeleteAction(OnClickListener listener) {
        showAction("删除", listener);
    }

    public void showGuaidAction(OnClickListener listener) {
        showAction("导航", listener);
    }

    /**
     * The delete button takes taps again (delete mode left).
     */
    public void enableDelete() {
        tv_action.setEnabled(true);
        tv_action.setTextColor(Color.WHITE);
    }

    /**
     * The delete button is greyed out and ignores taps (delete mode entered).
     */
    public void unEnableDelete() {
        tv_action.setEnabled(false);
        tv_action.setTextColor(0xFFA9C3E3);
    }

    /**
     * All action buttons share tv_action, so the last show call sets both its text and its
     * listener.
     */
    private void showAction(String text, OnClickListener listener) {
        tv_action.setText(text);
        tv_action.setVisibility(View.VISIBLE);
        tv_action.setOnClickListener(listener);
    }
}
