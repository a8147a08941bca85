/*
 * A single process-wide instance holds the EditText that the emotion grids write into.
 * EmotionKeyboard.showPanel attaches the field, and each grid takes its listener from here, so
 * clicks do nothing until a field is attached.
 */
package com.kw.crazyfrog.emotionkeyboard.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情点击: 把"[名称]"插入绑定的EditText(显示为表情图)，删除键删掉光标前的一个表情或字符。
 * 表格适配器的getItem返回表情名称，删除键返回null。
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    /**
     * There is one listener per map type because the image lookup depends on it. mEditText is read
     * at click time, so attaching a new field redirects every existing grid.
     */
    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotionMapType) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                String name = (String) parent.getAdapter().getItem(position);
                Editable text = mEditText.getText();
                // With no selection, getSelectionStart is -1 and the text goes at the end.
                int cursor = mEditText.getSelectionStart() < 0 ? text.length() : mEditText.getSelectionStart();
                if (name != null) {
                    Drawable drawable = mEditText.getResources().getDrawable(EmotionUtils.getImgByName(emotionMapType, name));
                    // The image is drawn as a square 1.3 times the text size; for example, 40 px
                    // text gives 52 px.
                    int size = (int) (mEditText.getTextSize() * 1.3f);
                    drawable.setBounds(0, 0, size, size);
                    // The span covers the whole name, so the Editable still holds the bracketed
                    // name while the image is shown.
                    SpannableString span = new SpannableString(name);
                    span.setSpan(new ImageSpan(drawable), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.insert(cursor, span);
                } else if (cursor > 0) {
                    // Deletes back to the last '[' when the text before the cursor ends in ']' and
                    // that bracketed tail is a known name (getImgByName is not -1); otherwise it
                    // deletes one char. For example, "hi[smile]" with the cursor at 9 deletes 2 to
                    // 9 if "[smile]" is known.
                    String before = text.subSequence(0, cursor).toString();
                    int start = before.lastIndexOf('[');
                    if (!before.endsWith("]") || start < 0 || EmotionUtils.getImgByName(emotionMapType, before.substring(start)) == -1) {
                        start = cursor - 1;
                    }
                    text.delete(start, cursor);
                }
            }
        };
    }
}
