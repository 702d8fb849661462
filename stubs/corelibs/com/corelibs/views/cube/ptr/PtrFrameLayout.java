// Stand-in for the corelibs base library: the pull-to-refresh frame around a list.
package com.corelibs.views.cube.ptr;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one content view. Pulling down while the content is at its top moves the content down
 * (half the finger distance); letting go past the refresh offset keeps it there and starts a
 * refresh, until refreshComplete().
 */
public class PtrFrameLayout extends FrameLayout {

    private final int touchSlop;
    /** content offset that starts a refresh, held while refreshing */
    private final int refreshOffset;

    private PtrHandler ptrHandler;
    private boolean disableWhenHorizontalMove;
    private boolean refreshing;
    private boolean pulling;
    private boolean horizontalMove;
    private float downX, downY;
    private float offset;

    public PtrFrameLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshOffset = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    /** a gesture that starts sideways never pulls */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public void refreshComplete() {
        refreshing = false;
        moveContent(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** follows the gesture; true while it is a pull */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                horizontalMove = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (disableWhenHorizontalMove && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        horizontalMove = true;
                    }
                    // The stub decides whether a pull may start only from the content's
                    // canScrollVertically(-1). The library's PtrFrameLayout asks the handler
                    // through PtrHandler.checkCanDoRefresh, which this interface lacks.
                    if (!refreshing && !horizontalMove && dy > touchSlop && !getChildAt(0).canScrollVertically(-1)) {
                        pulling = true;
                        downY = ev.getY();
                    }
                }
                if (pulling) {
                    moveContent(Math.min(Math.max(0, (ev.getY() - downY) / 2), refreshOffset * 2));
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    return false;
                }
                pulling = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= refreshOffset) {
                    refreshing = true;
                    moveContent(refreshOffset);
                    ptrHandler.onRefreshBegin(this);
                } else {
                    moveContent(0);
                }
                return true;
        }
        return pulling;
    }

    private void moveContent(float offset) {
        this.offset = offset;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    public interface PtrHandler {
        void onRefreshBegin(PtrFrameLayout frame);
    }
}
