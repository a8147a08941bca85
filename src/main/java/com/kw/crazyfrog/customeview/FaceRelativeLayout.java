/*
 * Both panels start hidden, and the emoji pager is added inside the emoji panel. Clicks pass
 * through toggle, which either opens one panel and hides the other, or closes an open panel and
 * brings the keyboard back. Faces and Gifts let the host close the panels from outside.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.emotionkeyboard.fragment.EmotiomComplateFragment;
import com.kw.crazyfrog.emotionkeyboard.utils.EmotionUtils;
import com.kw.crazyfrog.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.kw.crazyfrog.gift.bean.GridViewGallery;

import de.greenrobot.event.EventBus;

/**
 * 评论/回复输入栏: emotion_button 开关表情面板(ll_facechoose)，btn_gift 开关礼物面板(ll_gallery_out)，
 * 面板与软键盘互换；打开面板时发 EventBus 字符串 "DianboInputFace"。
 */
public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener {

    public View view;//表情面板
    public View view_;//礼物面板
    private EditText et_sendmessage;

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        view = findViewById(R.id.ll_facechoose);
        view_ = findViewById(R.id.ll_gallery_out);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        view.setVisibility(GONE);
        view_.setVisibility(GONE);
        ((ViewGroup) view).addView(EmotiomComplateFragment.newEmotionPager(getContext(), EmotionUtils.EMOTION_CLASSIC_TYPE),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View btnFace = findViewById(R.id.emotion_button);
        // The emoji button may be missing from a layout, so it is null-checked. The gift button
        // and the text field are used without a check.
        if (btnFace != null) {
            btnFace.setOnClickListener(this);
        }
        findViewById(R.id.btn_gift).setOnClickListener(this);
        et_sendmessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emotion_button:
                toggle(view, view_);
                break;
            case R.id.btn_gift:
                toggle(view_, view);
                break;
            case R.id.et_sendmessage:
                //点输入框换回软键盘
                view.setVisibility(GONE);
                view_.setVisibility(GONE);
                break;
        }
    }

    private void toggle(View panel, View other) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closing a panel returns focus and the soft keyboard to the text field.
        if (panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            et_sendmessage.requestFocus();
            imm.showSoftInput(et_sendmessage, 0);
        } else {
            // Opening a panel routes emoji clicks into this text field, hides the keyboard, hides
            // the other panel, then shows this one.
            GlobalOnItemClickManagerUtils.getInstance(getContext()).attachToEditText(et_sendmessage);
            imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
            other.setVisibility(GONE);
            panel.setVisibility(VISIBLE);
            EventBus.getDefault().post("DianboInputFace");
        }
    }

    /** 收起表情面板 */
    public void Faces() {
        view.setVisibility(GONE);
    }

    /** 收起礼物面板并取消已选礼物 */
    public void Gifts() {
        view_.setVisibility(GONE);
        ViewGroup gallery = (ViewGroup) findViewById(R.id.ll_gallery);
        // Only direct children of ll_gallery are checked, and each one that is a GridViewGallery
        // has its selection cleared.
        for (int i = 0; i < gallery.getChildCount(); i++) {
            if (gallery.getChildAt(i) instanceof GridViewGallery) {
                ((GridViewGallery) gallery.getChildAt(i)).clearSelect();
            }
        }
    }
}
