/*
 * builder must be called first, because it inflates the view and creates the Dialog that every
 * setter and show use. The setters only record text, listeners and which buttons were requested,
 * and show applies the visibility rules.
 */
package com.kw.crazyfrog.customeview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.kw.crazyfrog.R;

/**
 * Message dialog built in a chain: new AlertDialog(ctx).builder().setMsg(..).setNegativeButton(..).show().
 * A button click dismisses the dialog, then calls its listener. Without any button a "确定" that
 * only dismisses is shown.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtTitle, txtMsg, btnNeg, btnPos;
    private View imgLine;
    /**
     * These record which buttons the caller requested. show reads them to choose the visible
     * buttons and whether the divider appears.
     */
    private boolean showPos, showNeg;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);
        // Presets a positive button with no listener, so a dialog with no buttons set can still be
        // closed. setPositiveButton overwrites it.
        setButton(btnPos, "确定", null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is 80% of the screen width, for example 864 px on a 1080-px screen, and as
        // tall as its content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPos = true;
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNeg = true;
        setButton(btnNeg, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so listeners never have to
                // close it, and a null listener still closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        // Positive only, or no buttons set, shows just the positive button. Negative only shows
        // just the negative button. Setting both shows both with the divider line between them.
        btnPos.setVisibility(showPos || !showNeg ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNeg ? View.VISIBLE : View.GONE);
        imgLine.setVisibility(showPos && showNeg ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
