// Stand-in for the corelibs base library: one wheel of the city picker, on the framework NumberPicker.
package com.corelibs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class ScrollerNumberPicker extends NumberPicker {

    private OnSelectListener onSelectListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /** the value moved since the last endSelect */
    private boolean changed;

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the names are picked, not typed
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changed = true;
                if (onSelectListener != null) {
                    onSelectListener.selecting(newVal, getSelectedText());
                }
                // a tap on the wheel moves one step without scrolling: settled at once
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    endSelect();
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    endSelect();
                }
            }
        });
    }

    private void endSelect() {
        if (!changed) {
            return;
        }
        changed = false;
        if (onSelectListener != null) {
            onSelectListener.endSelect(getValue(), getSelectedText());
        }
    }

    /** the wheel's items; an empty list shows one blank item */
    public void setData(ArrayList<String> list) {
        String[] values = list.isEmpty() ? new String[]{""} : list.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    /** selects the item at index, without telling the listener */
    public void setDefault(int index) {
        setValue(index);
    }

    public String getSelectedText() {
        return getDisplayedValues()[getValue() - getMinValue()];
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /** the wheel passes over an item */
        void selecting(int id, String text);

        /** the wheel settled on an item */
        void endSelect(int id, String text);
    }
}
