/*
 * The app's start screen: after the base classes' onCreate, it sets activity_main as its layout
 * and then shows the app name in the title bar.
 */
package com.cm.app;

import android.os.Bundle;

import com.cm.app.base.BaseFragmentActivity;

public class MainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in first because setContentView runs the onFindTitlleView hook.
        setContentView(R.layout.activity_main);
        setTitleView(getString(R.string.app_name));
    }

    @Override
    public String getJSONObject() {
        return "{}";
    }
}
