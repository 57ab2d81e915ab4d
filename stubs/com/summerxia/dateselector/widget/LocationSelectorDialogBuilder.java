// Small working replacement for the dateselector library's pickers, which no registry serves.
package com.summerxia.dateselector.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the date selector library's place dialog (not served by any registry): the members
 * mvc/personal/PersonMessageActivity calls. Three NumberPickers (province, city, district) over a
 * short built-in list; 确定 hands "province_city_district", the district's division code and the
 * list's version to the listener and closes, 取消 only closes.
 */
public class LocationSelectorDialogBuilder extends Dialog {

    /** Receives the chosen place. */
    public interface OnSaveLocationLister {
        void onSaveLocation(String location, String cityCode, String versionCode);
    }

    /** Version of the built-in list, handed on as versionCode. */
    private static final String DATA_VERSION = "1";

    /** province, city, district, division code */
    private static final String[][] PLACES = {
            {"北京市", "北京市", "东城区", "110101"},
            {"北京市", "北京市", "西城区", "110102"},
            {"北京市", "北京市", "朝阳区", "110105"},
            {"北京市", "北京市", "海淀区", "110108"},
            {"上海市", "上海市", "黄浦区", "310101"},
            {"上海市", "上海市", "徐汇区", "310104"},
            {"上海市", "上海市", "浦东新区", "310115"},
            {"广东省", "广州市", "越秀区", "440104"},
            {"广东省", "广州市", "海珠区", "440105"},
            {"广东省", "广州市", "天河区", "440106"},
            {"广东省", "深圳市", "罗湖区", "440303"},
            {"广东省", "深圳市", "福田区", "440304"},
            {"广东省", "深圳市", "南山区", "440305"},
            {"浙江省", "杭州市", "上城区", "330102"},
            {"浙江省", "杭州市", "西湖区", "330106"},
            {"浙江省", "杭州市", "滨江区", "330108"},
            {"浙江省", "宁波市", "海曙区", "330203"},
            {"浙江省", "宁波市", "鄞州区", "330212"},
            {"江苏省", "南京市", "玄武区", "320102"},
            {"江苏省", "南京市", "鼓楼区", "320106"},
            {"江苏省", "苏州市", "吴中区", "320506"},
            {"江苏省", "苏州市", "姑苏区", "320508"},
    };

    private final NumberPicker mProvince;
    private final NumberPicker mCity;
    private final NumberPicker mDistrict;
    private OnSaveLocationLister mListener;

    /** A new dialog for the given (activity) context. */
    public static LocationSelectorDialogBuilder getInstance(Context context) {
        return new LocationSelectorDialogBuilder(context);
    }

    private LocationSelectorDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout pickers = new LinearLayout(context);
        mProvince = new NumberPicker(context);
        mCity = new NumberPicker(context);
        mDistrict = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{mProvince, mCity, mDistrict}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            pickers.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        setValues(mProvince, column(0, null, null));
        fillCities();
        mProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        mCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });
        root.addView(pickers, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button save = new Button(context);
        save.setText("确定");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] place = selected();
                if (mListener != null && place != null) {
                    mListener.onSaveLocation(place[0] + "_" + place[1] + "_" + place[2], place[3], DATA_VERSION);
                }
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setOnSaveLocationLister(OnSaveLocationLister listener) {
        mListener = listener;
    }

    private static String shown(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private void fillCities() {
        setValues(mCity, column(1, shown(mProvince), null));
        fillDistricts();
    }

    private void fillDistricts() {
        setValues(mDistrict, column(2, shown(mProvince), shown(mCity)));
    }

    private String[] selected() {
        String province = shown(mProvince);
        String city = shown(mCity);
        String district = shown(mDistrict);
        for (String[] place : PLACES) {
            if (place[0].equals(province) && place[1].equals(city) && place[2].equals(district)) {
                return place;
            }
        }
        return null;
    }

    /** The distinct names of a column, among the rows of the given province (and city). */
    private static String[] column(int index, String province, String city) {
        List<String> names = new ArrayList<>();
        for (String[] place : PLACES) {
            if ((province == null || place[0].equals(province)) && (city == null || place[1].equals(city))
                    && !names.contains(place[index])) {
                names.add(place[index]);
            }
        }
        return names.toArray(new String[0]);
    }

    private static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }
}
