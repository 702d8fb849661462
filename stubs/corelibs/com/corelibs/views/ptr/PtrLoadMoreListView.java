// Stand-in for the corelibs base library: the pull-to-refresh, load-more ListView used in layouts.
package com.corelibs.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.corelibs.views.ptr.base.PtrLoadMoreBase;

public class PtrLoadMoreListView extends PtrLoadMoreBase<ListView> {

    public PtrLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createPtrView(Context context) {
        return new ListView(context);
    }
}
