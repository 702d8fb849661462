/*
 * Wraps CityPicker in a translucent full-screen dialog with OK and Cancel buttons, a tap-outside
 * area and a loading label. show and dismiss are routed through a 150 ms slide-and-fade animation.
 * The shouldShow flag tells the shared animator callbacks whether to attach the window when an
 * animation starts or to detach it when one ends. On OK, the picker's names and ids are read at
 * click time and handed to whichever listeners are set.
 */
package com.bm.hxwindowsanddoors.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.CityBean;

import java.util.List;

@SuppressLint("NewApi")
public class CityPickerDialog extends Dialog implements View.OnClickListener,
		Animator.AnimatorListener {

	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;

	private Context context;

	private CityPicker city_picker;
	private Button btn_ok;
	private Button btn_cancel;
	private LinearLayout ll_parent;
	private RelativeLayout ll_container;
	private View contentView;
	private TextView tv_loading;

	private AnimatorSet showSet;
	private AnimatorSet hideSet;
	/**
	 * True while the dialog is meant to be visible; set before each animation starts so the
	 * callbacks know which direction is running.
	 */
	private boolean shouldShow;

	private onAddressSelectedListener listener;
	private onSelectedIdListener listener_id;

	public interface onAddressSelectedListener {
		void onAddressSelected(String province, String city, String area);
	}

	public interface onSelectedIdListener {
		void onIdSelected(String pid, String cid, String aid);
	}

	/**
	 * All three constructors do the same setup; the message argument is not read.
	 */
	public CityPickerDialog(Context context) {
		super(context, theme);
		this.context = context;
		init();
	}

	public CityPickerDialog(Context context, String message) {
		super(context, theme);
		this.context = context;
		init();
	}

	public CityPickerDialog(Context context, int message) {
		super(context, theme);
		this.context = context;
		init();
	}

	public void setonAddressSelectedListener(onAddressSelectedListener listener) {
		this.listener = listener;
	}

	public void setOnIdSelectedListner(onSelectedIdListener listener) {
		listener_id = listener;
	}

	/**
	 * Hands the province tree straight to the picker, which rebuilds all three wheels.
	 */
	public void setData(List<CityBean> cities) {
		city_picker.setData(cities);
	}

	/**
	 * Hides the loading label once the caller has delivered data.
	 */
	public void onLoadingCompleted() {
		tv_loading.setVisibility(View.GONE);
	}

	@SuppressLint("InflateParams")
	private void init() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_city_picker_dialog, null);
		setContentView(contentView); 
		setCanceledOnTouchOutside(true);
		btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
		btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
		city_picker = (CityPicker) contentView.findViewById(R.id.city_picker);
		ll_parent = (LinearLayout) contentView.findViewById(R.id.ll_parent);
		ll_container = (RelativeLayout) contentView
				.findViewById(R.id.ll_container);
		tv_loading = (TextView) contentView.findViewById(R.id.tv_loading);

		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// ll_container fills the area around the panel, so a tap there dismisses the dialog with
		// the hide animation.
		ll_container.setOnClickListener(this);

		initAnimator();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_container:
			dismiss();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		// Names are sent before ids, and each listener is optional. Both read the picker's wheels
		// at the moment of the click.
		case R.id.btn_ok:
			if (listener != null)
				listener.onAddressSelected(city_picker.getFirstSelected(),
						city_picker.getSecondSelected(),
						city_picker.getThirdSelected());
			if (listener_id != null)
				listener_id.onIdSelected(city_picker.getProvinceId(),
						city_picker.getCityId(), city_picker.getAreaId());
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * The show set slides ll_parent up from 300 px to 0 while fading it and the container from 0
	 * to 1. The hide set animates from the current values back to 300 px and alpha 0, so
	 * interrupting a show still hides smoothly. This dialog listens to both sets.
	 */
	private void initAnimator() {

		showSet = new AnimatorSet();
		hideSet = new AnimatorSet();
		ObjectAnimator show_translationY = ObjectAnimator.ofFloat(ll_parent,
				"translationY", 300, 0);
		ObjectAnimator show_alpha = ObjectAnimator.ofFloat(ll_parent, "alpha",
				0, 1);
		ObjectAnimator show_alpha_c = ObjectAnimator.ofFloat(ll_container,
				"alpha", 0, 1);

		showSet.play(show_translationY).with(show_alpha).with(show_alpha_c);

		showSet.setDuration(150);
		showSet.addListener(this);

		ObjectAnimator hide_translationY = ObjectAnimator.ofFloat(ll_parent,
				"translationY", 300);
		ObjectAnimator hide_alpha = ObjectAnimator.ofFloat(ll_parent, "alpha",
				0);
		ObjectAnimator hide_alpha_c = ObjectAnimator.ofFloat(ll_container,
				"alpha", 0);

		hideSet.play(hide_translationY).with(hide_alpha).with(hide_alpha_c);

		hideSet.setDuration(150);
		hideSet.addListener(this);
	}

	@Override
	public void show() {
		shouldShow = true;
		showSet.start();
	}

	@Override
	public void dismiss() {
		shouldShow = false;
		hideSet.start();

	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Both sets call this method, and the flag limits the attach to the show animation.
		if (!isShowing() && shouldShow) {
			super.show();
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Detaches the window only after the hide animation, and only if no later show has reset
		// the flag.
		if (isShowing() && !shouldShow) {
			super.dismiss();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}
