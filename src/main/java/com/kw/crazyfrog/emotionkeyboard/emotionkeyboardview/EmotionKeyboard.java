/*
 * Coordinates the soft keyboard with an emotion panel and a gift panel that share the space below
 * a content view. It is set up fluently: with, then setEmotionView and setGiftView, bindToContent
 * and bindToEditText, the button bindings, then build. The button listeners capture the panel
 * views when they are bound, and build uses the EditText's window token, so this order matters.
 * Each switch pins the content view at its current pixel height, swaps keyboard and panel, and
 * restores the saved size 200 ms later, so the content does not jump while the window resizes.
 */
package com.kw.crazyfrog.emotionkeyboard.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.kw.crazyfrog.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;

/**
 * 表情面板、礼物面板与软键盘的切换。切换时固定内容区高度防止跳闪；
 * 量到的软键盘高度存在 "EmotionKeyboard"/"soft_input_height"，面板用同一高度。
 */
public class EmotionKeyboard {

    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private SharedPreferences sp;
    private View mEmotionLayout;
    private View mGiftLayout;
    private View mContentView;
    private EditText mEditText;
    private int mContentHeight;
    private float mContentWeight;

    /**
     * Caches the input method service and the preferences file named by SHARE_PREFERENCE_NAME;
     * every later call depends on the Activity given here.
     */
    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.mActivity = activity;
        emotionKeyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionKeyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return emotionKeyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard setGiftView(View giftView) {
        mGiftLayout = giftView;
        return this;
    }

    /**
     * Saves the content view's layout height and, for a LinearLayout child, its weight;
     * unlockContentHeightDelayed restores exactly these values. The view must already have layout
     * params.
     */
    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        mContentHeight = params.height;
        mContentWeight = params instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) params).weight : 0;
        return this;
    }

    /**
     * Focuses the field and, while a panel is open, turns a finger lift on it into a switch back
     * to the keyboard.
     */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP counts, so one tap switches once; with the keyboard already up,
                // nothing is locked or hidden.
                if (event.getAction() == MotionEvent.ACTION_UP && isPanelShown()) {
                    lockContentHeight();
                    // Both panels are closed because isPanelShown does not say which one is open.
                    mEmotionLayout.setVisibility(View.GONE);
                    mGiftLayout.setVisibility(View.GONE);
                    showSoftInput();
                    unlockContentHeightDelayed();
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        return this;
    }

    /**
     * Toggles mEmotionLayout and closes mGiftLayout; both views are captured now, so they must be
     * set before this call.
     */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        bindToPanel(emotionButton, mEmotionLayout, mGiftLayout);
        return this;
    }

    public EmotionKeyboard bindToGiftButton(View giftButton) {
        bindToPanel(giftButton, mGiftLayout, mEmotionLayout);
        return this;
    }

    /**
     * Keeps the keyboard hidden when the window gains focus and lets the window resize for it;
     * mEditText must already be bound, because hideSoftInput reads its window token.
     */
    public EmotionKeyboard build() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /** 有面板打开时关闭它并返回true */
    public boolean interceptBackPress() {
        if (isPanelShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            mGiftLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void bindToPanel(View button, final View panel, final View other) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is locked only when something already fills the panel area, either
                // this panel or the keyboard; opening a panel from nothing lets the content shrink
                // normally.
                boolean shown = panel.getVisibility() == View.VISIBLE;
                boolean lock = shown || isSoftInputShown();
                if (lock) {
                    lockContentHeight();
                }
                // A tap on the open panel's button goes back to the keyboard; otherwise the
                // sibling panel is closed first, so at most one panel is visible.
                if (shown) {
                    panel.setVisibility(View.GONE);
                    showSoftInput();
                } else {
                    other.setVisibility(View.GONE);
                    showPanel(panel);
                }
                if (lock) {
                    unlockContentHeightDelayed();
                }
            }
        });
    }

    private void showPanel(View panel) {
        // Measures before hiding the keyboard, because the measurement reads the keyboard's
        // current height. When it reads 0, the stored height is used, or 787 px if none was ever
        // stored.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 787);
        }
        hideSoftInput();
        // Attaches the EditText to the shared click handler, so taps in the emotion grids edit
        // this field.
        GlobalOnItemClickManagerUtils.getInstance(mActivity).attachToEditText(mEditText);
        panel.getLayoutParams().height = softInputHeight;
        panel.setVisibility(View.VISIBLE);
    }

    private boolean isPanelShown() {
        return mEmotionLayout.getVisibility() == View.VISIBLE || mGiftLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Freezes the content at its on-screen height; weight 0 stops a LinearLayout from stretching
     * it.
     */
    private void lockContentHeight() {
        setContentSize(mContentView.getHeight(), 0);
    }

    private void unlockContentHeightDelayed() {
        // Posted on the EditText with a 200 ms delay to give the keyboard or panel time to settle.
        // Rapid taps can queue several restores, but each one writes the same saved values.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                setContentSize(mContentHeight, mContentWeight);
            }
        }, 200L);
    }

    private void setContentSize(int height, float weight) {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        params.height = height;
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
        }
        // setLayoutParams is needed after editing the params in place, so that a new layout pass
        // runs.
        mContentView.setLayoutParams(params);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Posting the show call lets the focus request take effect first.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /** 软键盘高度(不含导航栏)，未弹出(不到屏高1/4)为0；量到时存下 */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int rootHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        // Root height minus the visible frame's bottom gives the covered strip, and the gap
        // between the real and usable display heights removes a navigation bar. For example, root
        // 1920, bottom 1080, real 1920 and usable 1800 give 1920 − 1080 − 120 = 720.
        int softInputHeight = rootHeight - r.bottom - Math.max(metrics.heightPixels - usableHeight, 0);
        // Up to a quarter of the root height (480 for 1920) counts as no keyboard; that 0 is never
        // stored.
        if (softInputHeight <= rootHeight / 4) {
            return 0;
        }
        // Each positive reading overwrites the stored height that showPanel falls back on when the
        // keyboard is hidden.
        sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        return softInputHeight;
    }
}
