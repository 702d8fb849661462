// Stand-in for the corelibs base library: the avatar ImageView (the rounding comes from RoundedTransformationBuilder).
package com.corelibs.views.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    /**
     * This class adds nothing to ImageView, so rounding attributes given in a layout are ignored.
     * The library's RoundedImageView reads them and draws its image rounded or as an oval.
     */
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
