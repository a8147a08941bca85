// Stand-in for the Umeng share SDK's platform list (only the platforms the app offers).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
