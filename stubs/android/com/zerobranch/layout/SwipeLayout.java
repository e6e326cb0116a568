// Stand-in for com.zerobranch.layout SwipeLayout (not served by any registry): a FrameLayout row container; swiping is not implemented (the row stays closed).
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The row is never swiped open here. */
    public boolean isClosed() {
        return true;
    }

    public void close() {
    }

    public void close(boolean animated) {
    }
}
