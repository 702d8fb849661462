/*
 * Draws 26 letters in cells of equal height and maps the touch y position to a cell. choose holds
 * the pressed cell. onTouchEvent sets it and calls the listener when the finger enters a new cell,
 * and resets it on release or cancel. onDraw highlights that cell in main_color and bold.
 */
package com.bm.hxwindowsanddoors.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bm.hxwindowsanddoors.R;

/**
 * Vertical A-Z bar beside the city list; touching or sliding over a letter reports it.
 */
public class MyLetterView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;// 当前按着的字母

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is height/26: in a 520 px view that is 20 px, so letter C (i=2) is centred at
        // y=50.
        float singleHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? getResources().getColor(R.color.main_color) : 0xFF555555);
            paint.setFakeBoldText(i == choose);
            // 文字基线落在每一格的中间
            float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y/height*26 is truncated: y=130 in a 520 px view gives 6.5, so index 6, which is G.
        // Indexes outside 0 to 25 are ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only on a change of cell, so sliding within one cell does not repeat the
                // callback.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that touching the same letter again reports it anew.
                choose = -1;
                invalidate();
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the MOVE and UP events that follow
        // coming to this view.
        return true;
    }
}
