/*
 * Builds all content in the constructor: the title, a close button that dismisses the popup, and a
 * WebView that starts loading url at once, so callers only have to show the popup.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.R;

/**
 * Bottom popup, two thirds of the screen high, showing the page at url under a title bar.
 */
public class AgreementPopupWindow extends PopupWindow {

    public AgreementPopupWindow(Context context, String url, String title) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_agreement, null);
        ((TextView) view.findViewById(R.id.agreement_title)).setText(title);
        view.findViewById(R.id.agreement_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.agreement_webview);
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(context.getResources().getDisplayMetrics().heightPixels * 2 / 3);
        // Focusable and outside-touchable, together with the background set below, let a tap
        // outside or the back key dismiss the popup. The white background also keeps the page area
        // opaque.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }
}
