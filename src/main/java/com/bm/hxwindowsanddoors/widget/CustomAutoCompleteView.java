/*
 * Combines a search field with a history list and reports a chosen keyword through
 * OnValueSelectedListener. Typing passes the text to the adapter's filter, and the list is shown
 * only while the adapter reports matches. A keyword is reported either when the keyboard's Done or
 * Search action fires, which also hides the keyboard, or when a history row is tapped, which also
 * copies the row into the field. The adapter and the listener must both be set before the user
 * types or taps.
 */
package com.bm.hxwindowsanddoors.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.SeacherHistoryAdapter;
import com.corelibs.utils.Tools;

public class CustomAutoCompleteView extends LinearLayout {

	private EditText	et_seacher;
	private ListView	lv_histroy;

	public interface OnValueSelectedListener {
		void onValueSelected(String key);
	}

	private SeacherHistoryAdapter	adapter;

	private OnValueSelectedListener valueSelectedListener;


	public CustomAutoCompleteView(Context context, AttributeSet attr) {
		super(context, attr);
		// 初始化
		initView(context);
	}

	public CustomAutoCompleteView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(final Context context) {
		// Inflated without a parent and then added with addView, so the layout root takes this
		// LinearLayout's default layout parameters.
		View view = LayoutInflater.from(context).inflate(R.layout.auto_complete_view, null);
		et_seacher = (EditText) view.findViewById(R.id.et_seacher);
		lv_histroy = (ListView) view.findViewById(R.id.lv_histroy);
		et_seacher.addTextChangedListener(new MyWatcher()); // 添加监听事件
		// 监听”搜索“点击事件
		et_seacher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Treats both Done and Search as submit. Returning true consumes the action so the
				// keyboard does not apply its own handling. The host context is cast to Activity
				// to find the focused window token.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏键盘
					((InputMethodManager) et_seacher.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					String key = et_seacher.getText().toString();
					// Forwards the raw text, untrimmed, only when Tools.isNull returns false.
					if (!Tools.isNull(key)) {
						valueSelectedListener.onValueSelected(key);
					}
					handled = true;
				}
				return handled;

			}
		});
		lv_histroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				et_seacher.setText(adapter.getItem(position));
				valueSelectedListener.onValueSelected(adapter.getItem(position));
			}
		});
		this.addView(view);

	}

	public void setAdapter(SeacherHistoryAdapter adapter) {
		this.adapter = adapter;
		lv_histroy.setAdapter(adapter);
		// The list starts hidden until typing produces matches.
		lv_histroy.setVisibility(View.GONE);
	}

	public void setOnValueSelectedListener(OnValueSelectedListener l) {
		this.valueSelectedListener = l;
	}

	public String getEditContent() {
		return et_seacher.getText().toString().trim();
	}

	private class MyWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// When the field is empty the filter is skipped and the list keeps its last
			// visibility.
			if (!Tools.isNull(et_seacher.getText().toString())) {
				adapter.selectCity(et_seacher.getText().toString());
				if (adapter.isHaveData()) {
					lv_histroy.setVisibility(View.VISIBLE);
				}else {
					lv_histroy.setVisibility(View.GONE);
				}
			}
		}
	}
}
