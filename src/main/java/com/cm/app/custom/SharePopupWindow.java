/*
 * A focusable popup that fills the width and wraps its height. It inflates the given layout once
 * and hands that view back, so callers can find and wire its buttons.
 */
package com.cm.app.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class SharePopupWindow extends PopupWindow {

    private View mMenuView;

    public SharePopupWindow(Activity context, int layoutId) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mMenuView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public View getmMenuView() {
        return mMenuView;
    }
}
