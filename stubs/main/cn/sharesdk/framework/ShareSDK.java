/*
 * Stand-in for ShareSDK (not served): sharing goes through the Umeng stand-in, so there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
