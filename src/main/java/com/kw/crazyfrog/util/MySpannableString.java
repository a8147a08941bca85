/*
 * Both public builders first turn each recognised emoticon tag into an image span via emotions().
 * They then lay blue_deep colour spans over fixed-length ranges counted from the start of the
 * text. Each coloured range is clamped to the text's length, so lengths that run past the end
 * colour only what exists.
 */
package com.kw.crazyfrog.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.kw.crazyfrog.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds display text: emoticon tags such as "[呵呵]" become images sized to the text, and names or
 * titles are coloured.
 */
public class MySpannableString {
    /**
     * Matches a bracketed run with no bracket inside it. In "[[呵呵]" only "[呵呵]" matches.
     */
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * titleLen > 0 colours the leading "[title]" (titleLen plus its two brackets).
     */
    public static SpannableString getWeiBoContent(Context context, String text, TextView tv, int titleLen) {
        SpannableString span = emotions(context, text, tv);
        if (titleLen > 0) {
            // The two extra characters are the brackets. For example, titleLen 2 on "[标题]正文"
            // colours indices 0 to 4.
            color(context, span, 0, titleLen + 2);
        }
        return span;
    }

    /**
     * text is "A：msg" (nameLen2 0) or "A回复B：msg"; A and, in a reply, B are coloured.
     */
    public static SpannableString getCommentsContent(Context context, String text, TextView tv, int nameLen1, int nameLen2) {
        SpannableString span = emotions(context, text, tv);
        color(context, span, 0, nameLen1);
        if (nameLen2 > 0) {
            // The two skipped characters are "回复". For "ABC回复DE：hi" with nameLen1 3 and nameLen2
            // 2, A covers 0 to 3 and B covers 5 to 7.
            color(context, span, nameLen1 + 2, nameLen1 + 2 + nameLen2);
        }
        return span;
    }

    private static SpannableString emotions(Context context, String text, TextView tv) {
        // Null text becomes an empty span, which gets no images and no colour.
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Emoticons are square and 1.3 times the text size, so 20px text gives 26px images.
        int size = (int) (tv.getTextSize() * 1.3f);
        Matcher m = EMOTION.matcher(span);
        while (m.find()) {
            int id = EmotionUtils.getImgByName(m.group());
            // Tags for which the lookup answers -1 stay as plain text.
            if (id != -1) {
                Drawable d = context.getResources().getDrawable(id);
                d.setBounds(0, 0, size, size);
                span.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    private static void color(Context context, SpannableString span, int start, int end) {
        // A length past the end is cut to the text's length. An empty or fully clamped range
        // (start >= end) is skipped.
        end = Math.min(end, span.length());
        if (start < end) {
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_deep)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
