/*
 * View contract with no methods beyond those it inherits from BaseView.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface WelComeView extends BaseView {
}
