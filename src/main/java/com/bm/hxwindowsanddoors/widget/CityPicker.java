/*
 * Holds three linked wheel pickers for province, city and area, built from one tree of CityBean
 * records where each record's next list holds its children. setData fills the first wheel and
 * cascades index 0 down the other two, and scrolling wheel one or two rebuilds every wheel below
 * it, so the lower lists always belong to the current parent. Name-to-id maps filled during that
 * rebuild let callers turn the visible names back into ids. The wheels exist only after
 * onFinishInflate, so setData must come after inflation.
 */
package com.bm.hxwindowsanddoors.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.CityBean;
import com.corelibs.views.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPicker extends LinearLayout {

	/**
	 * Wheels for province, city and area, assigned in onFinishInflate from the inflated layout.
	 */
	private ScrollerNumberPicker picker1;
	private ScrollerNumberPicker picker2;
	private ScrollerNumberPicker picker3;

	private String selected;
	
	/**
	 * Current source records: tProvices is the whole tree, tCities the children of the chosen
	 * province, and tAreas the children of the chosen city.
	 */
	private List<CityBean> tProvices;
	private List<CityBean> tCities;
	private List<CityBean> tAreas;

	/**
	 * Display names in the same order as the matching records, so a wheel index is also a list
	 * index.
	 */
	private ArrayList<String> provices = new ArrayList<String>();
	private ArrayList<String> cities = new ArrayList<String>();
	private ArrayList<String> areas = new ArrayList<String>();

	/**
	 * Name-to-id lookups for area, province and city, read by getAreaId, getProvinceId and
	 * getCityId.
	 */
	private HashMap<String, String> indexer = new HashMap<String, String>();
	private HashMap<String, String> indexr_province = new HashMap<String, String>();
	private HashMap<String, String> indexr_city = new HashMap<String, String>();

	public CityPicker(Context context) {
		super(context);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
		int height = view.getHeight(); // 高
		System.out.println(height + "height");
		picker1 = (ScrollerNumberPicker) findViewById(R.id.first_picker);
		picker2 = (ScrollerNumberPicker) findViewById(R.id.second_picker);
		picker3 = (ScrollerNumberPicker) findViewById(R.id.third_picker);

		// Once province index id settles, rebuild the cities, reset the city wheel to its first
		// entry, and load that city's areas so all three wheels stay consistent.
		picker1.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				initCities(id);
				picker2.setData(cities);
				picker2.setDefault(0);
				initAreas(0);
				picker3.setData(areas);
				picker3.setDefault(0);
			}
		});

		// Settling the city wheel only rebuilds the areas, because the province is unchanged.
		picker2.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				initAreas(id);
				picker3.setData(areas);
				picker3.setDefault(0);
			}
		});
		
		picker3.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
			}
		});
	}

	/**
	 * Province 0, city 0 and area 0 are picked as defaults, so the first province needs at least
	 * one city and that city needs at least one area, or get(0) throws.
	 */
	public void setData(List<CityBean> data) {
		tProvices = data;
		initProvinces();
		picker1.setData(provices);
		picker1.setDefault(0);
		
		initCities(0);
		picker2.setData(cities);
		picker2.setDefault(0);
		
		initAreas(0);
		picker3.setData(areas);
		picker3.setDefault(0);
	}

	public String getFirstSelected() {
		selected = picker1.getSelectedText();
		return selected;
	}
	
	public String getSecondSelected(){
		selected = picker2.getSelectedText();
		return selected;
	}
	
	public String getThirdSelected(){
		selected = picker3.getSelectedText();
		return selected;
	}
	
	/**
	 * Concatenates the three names with no separator, for example "A" + "B" + "C" gives "ABC".
	 */
	public String getSelectedAddress() {
		return getFirstSelected() + getSecondSelected() + getThirdSelected();
	}
	
	/**
	 * Ids are found by the name shown, so when two entries share a name, the id put last wins.
	 */
	public String getProvinceId(){
		String key = getFirstSelected();
		return indexr_province.get(key);
	}
	
	public String getCityId(){
		String key = getSecondSelected();
		return indexr_city.get(key);
	}
	
	public String getAreaId(){
		String key = getThirdSelected();
		return indexer.get(key);
	}

	private void initProvinces() {
		provices.clear();
		for (CityBean pro : tProvices) {
			provices.add(pro.name);
			indexr_province.put(pro.name, pro.id);
		}
	}

	/**
	 * indexr_city is not cleared here, so entries build up across provinces.
	 */
	private void initCities(int id) {
		cities.clear();
		CityBean c = tProvices.get(id);
		tCities = c.next;
		for (CityBean cb : tCities) {
			cities.add(cb.name);
			indexr_city.put(cb.name, cb.id);
		}
	}

	/**
	 * Reads tCities, so initCities must have run for the current province before this is called.
	 */
	private void initAreas(int id) {
		areas.clear();
		indexer.clear();
		CityBean a = tCities.get(id);
		tAreas = a.next;
		for (CityBean cb : tAreas) {
			areas.add(cb.name);
			indexer.put(cb.name, cb.id);
		}
	}
	
}
