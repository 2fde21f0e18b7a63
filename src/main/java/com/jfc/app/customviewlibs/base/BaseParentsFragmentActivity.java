/*
 * Base FragmentActivity that makes one progress dialog in onCreate for each activity. Each time a
 * layout resource is set, it calls a hook that is empty here, so subclasses can find their title
 * views after inflation; showToast shows short toasts.
 */
package com.jfc.app.customviewlibs.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class BaseParentsFragmentActivity extends FragmentActivity {

    protected ProgressDialog customProDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customProDialog = new ProgressDialog(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onFindTitlleView();
    }

    protected void onFindTitlleView() {
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
