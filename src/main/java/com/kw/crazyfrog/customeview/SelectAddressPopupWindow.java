/*
 * Reads provinces with their city lists from an XML asset through a SAX handler. Province names go
 * on one wheel and the chosen province's cities on the other, and a TextView is kept in step with
 * the pair. The constructor parses, fills the wheels, restores the earlier choice from the text,
 * then attaches listeners. From then on every wheel change passes through onChanged, which refills
 * the city wheel when the province moved and rewrites the text.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.ProvinceModel;
import com.kw.crazyfrog.util.XmlParserHandler;
import com.kw.crazyfrog.wheel.widget.OnWheelChangedListener;
import com.kw.crazyfrog.wheel.widget.WheelView;
import com.kw.crazyfrog.wheel.widget.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Bottom popup with a province wheel and a city wheel. It starts on the place already in text
 * ("province - city") and writes the place shown into text on every change.
 */
public class SelectAddressPopupWindow extends PopupWindow implements OnWheelChangedListener {

    private Context context;
    private TextView text;
    private View view;
    private WheelView mViewProvince, mViewCity;
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

    public SelectAddressPopupWindow(Context context, TextView text) {
        this(context, text, "province_data.xml");
    }

    /**
     * Lets another asset be read; the public constructor passes the default file name.
     */
    SelectAddressPopupWindow(Context context, TextView text, String asset) {
        super(context);
        this.context = context;
        this.text = text;
        try {
            InputStream input = context.getAssets().open(asset);
            XmlParserHandler handler = new XmlParserHandler();
            SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
            input.close();
            provinces = handler.getDataList();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        view = LayoutInflater.from(context).inflate(R.layout.popupw_address, null);
        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewCity = (WheelView) view.findViewById(R.id.id_city);
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, names));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        // Spaces are dropped before splitting, so "A - B" gives ["A", "B"]. An empty text gives
        // [""], so old[0] always exists.
        String[] old = text.getText().toString().replace(" ", "").split("-");
        // If no name matches, setCurrentItem is never called on the province wheel.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(old[0])) {
                mViewProvince.setCurrentItem(i);
            }
        }
        // The city adapter must match the chosen province before a city index is set.
        updateCities();
        if (old.length > 1 && provinces.size() > 0) {
            // indexOf gives -1 for an unknown city, and max turns that into the first city.
            mViewCity.setCurrentItem(Math.max(0, currentProvince().getCityList().indexOf(old[1])));
        }
        // Listeners are registered only after the initial selection, so the setup calls above
        // never reach onChanged.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        updateText();

        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // A release above pop_layout dismisses; every touch on the content view is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on each touch, in the content view's coordinates like event.getY(), so it
                // reflects the laid-out position.
                int height = view.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Requires a non-empty provinces list; every caller checks that first.
     */
    private ProvinceModel currentProvince() {
        return provinces.get(mViewProvince.getCurrentItem());
    }

    private void updateCities() {
        if (provinces.size() > 0) {
            mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context,
                    currentProvince().getCityList().toArray(new String[0])));
        }
    }

    private void updateText() {
        if (provinces.size() > 0) {
            // Written as "name - city", the form the constructor parses when the popup opens
            // again.
            text.setText(currentProvince().getName() + " - "
                    + currentProvince().getCityList().get(mViewCity.getCurrentItem()));
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        }
        updateText();
    }
}
