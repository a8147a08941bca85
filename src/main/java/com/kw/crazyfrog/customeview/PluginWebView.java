/*
 * Sets a WebViewClient in the constructor and forwards scroll changes only after the base class
 * has handled them.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that opens links in itself and reports its vertical scroll position.
 */
public class PluginWebView extends WebView {
    /**
     * Null until setOnScrollListener is called, and setting null later stops the callbacks.
     */
    private OnScrollListener onScrollListener;

    public PluginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only t, the new top offset in pixels, is passed on. The horizontal and previous
            // offsets are dropped.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
