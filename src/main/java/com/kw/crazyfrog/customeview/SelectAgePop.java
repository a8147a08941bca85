/*
 * Bottom popup with a single wheel of age-range labels; each turn of the wheel writes the chosen
 * label straight into the TextView passed to the constructor. The first entry is a placeholder
 * that becomes empty text, and a touch released above the popup's content closes it.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.wheel.widget.OnWheelChangedListener;
import com.kw.crazyfrog.wheel.widget.WheelView;
import com.kw.crazyfrog.wheel.widget.adapters.ArrayWheelAdapter;

public class SelectAgePop extends PopupWindow implements OnWheelChangedListener {

    private Context context;
    private View view;

    private WheelView mViewProvince;

    /**
     * Index 0 is the placeholder; the rest are the age-range labels shown on the wheel.
     */
    private String[] mProvinceDatas;

    private String mCurrentProviceName;
    private TextView text = null;

    public SelectAgePop(Context context, TextView text) {

        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.text = text;
        view = inflater.inflate(R.layout.popupw_sex, null);
        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        // 添加change事件
        mViewProvince.addChangingListener(this);

        mProvinceDatas = new String[]{"请选择", "00后", "90后", "80后", "70后", "60后", "50后"};
        // 设置可见条目数量
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context,
                mProvinceDatas));
        // Seven visible rows equal the seven entries, so the whole list shows at once.
        mViewProvince.setVisibleItems(7);
        // Reads the wheel's starting item so mCurrentProviceName is set before any change; the
        // TextView is written only by onChanged.
        updateCities();

        // 设置SelectAgePop的View
        this.setContentView(view);
        // 设置SelectAgePop弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectAgePop弹出窗体的高

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectAgePop弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectAgePop弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置SelectAgePop弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Content above the top of pop_layout counts as outside the picker; a finger
                // lifted there, with y smaller than that top, closes the popup.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true claims the touch stream from its down event onwards, which the
                // ACTION_UP check above needs in order to be reached.
                return true;
            }
        });
    }

    private void updateCities() {

        int pCurrent = mViewProvince.getCurrentItem();

        mCurrentProviceName = mProvinceDatas[pCurrent];

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
            // Choosing the placeholder clears the text, because it is replaced by an empty string;
            // other labels are copied unchanged.
            text.setText(mCurrentProviceName.replace("请选择", ""));
        }
    }

}
