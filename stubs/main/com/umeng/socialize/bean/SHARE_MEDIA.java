/*
 * Stand-in for Umeng's share platforms (the old share SDK is not served): the ones the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
