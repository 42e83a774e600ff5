/*
 * STAND-IN for citypicker (com.lljjcoder, not served): a province / city / district picker. The real
 * one reads a national list from its assets; this one has a small list in code. It shows a dialog at
 * the bottom of the screen, built in code: a title bar (cancel, title, confirm) over three platform
 * NumberPickers, opened at the configured names; confirm hands the chosen names to the listener.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPickerView {
    /** Each row: province, city, then that city's districts. */
    private static final String[][] PLACES = {
            {"北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区"},
            {"上海市", "上海市", "黄浦区", "徐汇区", "浦东新区"},
            {"浙江省", "杭州市", "上城区", "西湖区", "滨江区"},
            {"浙江省", "宁波市", "海曙区", "江北区", "鄞州区"},
            {"广东省", "广州市", "越秀区", "海珠区", "天河区"},
            {"广东省", "深圳市", "罗湖区", "福田区", "南山区"},
            {"四川省", "成都市", "锦江区", "青羊区", "武侯区"},
    };
    /** Hong Kong, Macau and Taiwan, listed when the config asks (setShowGAT). */
    private static final String[][] GAT = {
            {"香港特别行政区", "香港特别行政区", "中西区", "湾仔区", "油尖旺区"},
            {"澳门特别行政区", "澳门特别行政区", "花地玛堂区", "大堂区"},
            {"台湾省", "台北市", "中正区", "大安区", "信义区"},
    };

    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;

    /**
     * This only keeps the context, while the real picker reads its place list from its assets
     * here.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final CityConfig cfg = config != null ? config : new CityConfig.Builder().build();
        final Map<String, Map<String, List<String>>> places = new LinkedHashMap<>();
        addPlaces(places, PLACES);
        if (cfg.isShowGAT()) {
            addPlaces(places, GAT);
        }
        final List<String> provinces = new ArrayList<>(places.keySet());

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(cfg.getTitleBackgroundColor()));
        TextView cancel = text(cfg.getCancelText(), cfg.getCancelTextColor(), cfg.getCancelTextSize());
        TextView title = text(cfg.getTitle(), cfg.getTitleTextColor(), cfg.getTitleTextSize());
        TextView confirm = text(cfg.getConfirmText(), cfg.getConfirmTextColor(), cfg.getConfirmTextSize());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker districtWheel = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        fill(provinceWheel, provinces, cfg.getDefaultProvinceName(), cfg.isProvinceCyclic());
        fill(cityWheel, cities(places, provinces, provinceWheel), cfg.getDefaultCityName(), cfg.isCityCyclic());
        fill(districtWheel, districts(places, provinces, provinceWheel, cityWheel), cfg.getDefaultDistrict(), cfg.isDistrictCyclic());
        provinceWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> {
            fill(cityWheel, cities(places, provinces, provinceWheel), null, cfg.isCityCyclic());
            fill(districtWheel, districts(places, provinces, provinceWheel, cityWheel), null, cfg.isDistrictCyclic());
        });
        cityWheel.setOnValueChangedListener((wheel, oldValue, newValue) ->
                fill(districtWheel, districts(places, provinces, provinceWheel, cityWheel), null, cfg.isDistrictCyclic()));

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            ProvinceBean province = new ProvinceBean();
            province.setName(provinces.get(at(provinceWheel, provinces)));
            List<String> cityNames = cities(places, provinces, provinceWheel);
            CityBean city = new CityBean();
            city.setName(cityNames.get(at(cityWheel, cityNames)));
            List<String> districtNames = districts(places, provinces, provinceWheel, cityWheel);
            DistrictBean district = new DistrictBean();
            district.setName(districtNames.get(at(districtWheel, districtNames)));
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (cfg.isShowBackground()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private static void addPlaces(Map<String, Map<String, List<String>>> places, String[][] rows) {
        for (String[] row : rows) {
            Map<String, List<String>> cities = places.get(row[0]);
            if (cities == null) {
                cities = new LinkedHashMap<>();
                places.put(row[0], cities);
            }
            List<String> districts = new ArrayList<>();
            for (int i = 2; i < row.length; i++) {
                districts.add(row[i]);
            }
            cities.put(row[1], districts);
        }
    }

    private static List<String> cities(Map<String, Map<String, List<String>>> places, List<String> provinces, NumberPicker provinceWheel) {
        return new ArrayList<>(places.get(provinces.get(at(provinceWheel, provinces))).keySet());
    }

    private static List<String> districts(Map<String, Map<String, List<String>>> places, List<String> provinces,
                                          NumberPicker provinceWheel, NumberPicker cityWheel) {
        Map<String, List<String>> cities = places.get(provinces.get(at(provinceWheel, provinces)));
        List<String> names = new ArrayList<>(cities.keySet());
        return cities.get(names.get(at(cityWheel, names)));
    }

    /** The wheel's position, kept inside names (a wheel may still show the previous list). */
    private static int at(NumberPicker wheel, List<String> names) {
        return Math.max(0, Math.min(wheel.getValue(), names.size() - 1));
    }

    /** Shows names, opened at the first one that is or starts with wanted (else the first). */
    private static void fill(NumberPicker wheel, List<String> names, String wanted, boolean cyclic) {
        int index = 0;
        while (wanted != null && !wanted.isEmpty() && index < names.size() && !names.get(index).startsWith(wanted)) {
            index++;
        }
        if (index == names.size()) {
            index = 0;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private TextView text(String text, String color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
