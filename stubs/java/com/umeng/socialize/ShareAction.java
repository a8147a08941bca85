// Stand-in for the Umeng share SDK's ShareAction (the SDK is an outside service that can't be had here).
// share() hands what the app set (platform, title, text, link, image) on to the device's own share, an
// ACTION_SEND chooser started from the given activity, and tells the callback onResult once it is handed on.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title, text = "", url = "";
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url.isEmpty() ? text : text + " " + url);
        if (image != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(image.url));
        }
        activity.startActivity(Intent.createChooser(send, String.valueOf(platform)));
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
