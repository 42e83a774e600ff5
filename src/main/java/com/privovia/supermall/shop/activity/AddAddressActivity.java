/*
 * Form screen that creates a new delivery address, or edits one passed in as a serialized Address
 * extra, and submits it through HttpClient, closing itself when the request succeeds. onCreate
 * runs initData before initView, so the province, city and district fields are loaded before the
 * views are filled. Those three fields are shared state: the city picker, onActivityResult and
 * onLocationChanged write them, and save refuses to submit unless all three are non-empty.
 * defaultState mirrors the checkbox, with 0 meaning checked, and is sent to the server unchanged.
 */
package com.privovia.supermall.shop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.AddressBean;
import com.privovia.supermall.shop.bean.Address;
import com.privovia.supermall.view.TitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import toast.ToastUtil;

import util.ImageLoader;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener, HttpInterface, AMapLocationListener {
    public TitleBar titleBar;
    public EditText receiverNameEdit;
    public EditText phoneEdit;
    public TextView regionText;
    public EditText detailEdit;
    public CheckBox defaultCheckBox;
    public RelativeLayout defaultLayout;

    /**
     * Null means add mode; non-null means edit mode, and its id is used for the update call.
     */
    public Address address;

    /**
     * 0 when the default checkbox is checked and 1 when it is not; the toggle in onClick keeps the
     * two in step.
     */
    public int defaultState = 0;
    /**
     * Region parts held separately from regionText, because save validates and sends these fields
     * rather than the displayed text.
     */
    public String province;
    public String city;
    public String district;

    /**
     * Opens the form in edit mode for the given address with request code 1000, so the caller can
     * react when it finishes.
     */
    public static void startAddressEdit(Activity activity, Address address) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initView();
    }

    /**
     * Copies the region parts from the passed address so that save works in edit mode even if the
     * user never reopens the picker.
     */
    public final void initData() {
        address = (Address) getIntent().getSerializableExtra("address");
        if (address != null) {
            province = address.getProvince();
            city = address.getCity();
            district = address.getDistrict();
        }
    }

    public final void initView() {
        titleBar = findViewById(R.id.title_bar);
        receiverNameEdit = findViewById(R.id.name);
        phoneEdit = findViewById(R.id.phone);
        regionText = findViewById(R.id.region);
        detailEdit = findViewById(R.id.detail);
        defaultCheckBox = findViewById(R.id.cbx_default);
        defaultLayout = findViewById(R.id.rl_default);
        defaultLayout.setOnClickListener(this);

        findViewById(R.id.tv_positioning).setOnClickListener(this);
        regionText.setOnClickListener(this);

        if (address != null) {
            titleBar.setTitle("修改收货地址");
            receiverNameEdit.setText(address.getRealName());
            phoneEdit.setText(address.getPhone());
            detailEdit.setText(address.getDetail());
            regionText.setText(address.getProvince() + " " + address.getCity() + " " + address.getDistrict());
            regionText.setTextColor(getResources().getColor(R.color.color_666666));
            // An isDefault of 0 is shown as checked, matching the defaultState convention. Any
            // other value becomes 1 and unchecked.
            if (address.getIsDefault() == 0) {
                defaultState = 0;
                defaultCheckBox.setChecked(true);
            } else {
                defaultState = 1;
                defaultCheckBox.setChecked(false);
            }

        } else {
            // New addresses start checked, with defaultState 0.
            titleBar.setTitle("添加收货地址");
            defaultState = 0;
            defaultCheckBox.setChecked(true);
        }


    }

    /**
     * Accepts only request code 1000 with RESULT_OK and non-null data. It reads an AddressBean
     * under "poiItem", overwrites the region parts and replaces the detail text with the bean's
     * name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("poiItem");
            province = addressBean.getProvince();
            city = addressBean.getCity();
            district = addressBean.getDistrict();
            regionText.setText(province + " " + city + " " + district);
            regionText.setTextColor(getResources().getColor(R.color.color_666666));
            detailEdit.setText(addressBean.getName());


        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_default:
                // Flips defaultState and the checkbox together so they never disagree; the
                // checkbox itself has no listener here.
                if (defaultState == 0) {
                    defaultCheckBox.setChecked(false);
                    defaultState = 1;
                } else {
                    defaultState = 0;
                    defaultCheckBox.setChecked(true);
                }
                break;
            case R.id.tv_positioning:

                requestLocationPermission();

                break;
            case R.id.region:

                // If any region part is missing, the picker opens preset to 北京市 / 北京市 / 东城区
                // instead of the current values.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                    showCityPicker("北京市", "北京市", "东城区");
                } else {
                    showCityPicker(province, city, district);
                }
                break;
            default:
                break;
        }
    }

    public static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * RxPermissions emits one boolean that is true only when both location permissions are
     * granted; if either is denied, nothing happens.
     */
    public final void requestLocationPermission() {
        new RxPermissions(this)
                .request(locationPermissions)
                .subscribe(granted -> {
                    if (granted) {
                        LocateActivity.start(AddAddressActivity.this);
                    }
                });
    }

    /**
     * Hides the soft keyboard first so the picker is not covered. The wheel is then preset to the
     * given province, city and district.
     */
    public final void showCityPicker(String province, String city, String district) {
        ImageLoader.hideSoftKeyboard(this);

        // picker config: title, buttons, wheel mode, default selection and layout
        CityConfig cityConfig = new CityConfig.Builder().title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .province(province)
                .city(city)
                .district(district)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.pickerview_lift_custom)
                .setCustomItemTextViewId(R.id.tv_cancel)
                .drawShadows(false)
                .setLineColor("#99BDBDBD")
                .setLineHeigh(3)
                .setShowGAT(true)
                .build();

        CityPickerView cityPicker = new CityPickerView();

        cityPicker.init(AddAddressActivity.this);
        cityPicker.setConfig(cityConfig);
        cityPicker.showCityPicker();

        // Inside onSelected, the names province, city and area refer to the picker beans, so the
        // activity's fields are written through AddAddressActivity.this.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean area) {
                super.onSelected(province, city, area);
                regionText.setText(province.getName() + " " + city.getName() + " " + area.getName());
                regionText.setTextColor(getResources().getColor(R.color.color_666666));
                AddAddressActivity.this.province = province.getName();
                AddAddressActivity.this.city = city.getName();
                AddAddressActivity.this.district = area.getName();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows a toast and returns. The order is: name,
     * phone presence, phone length of exactly 11 characters (so "12345" fails), region text, all
     * three region parts, then detail.
     */
    public void save(View view) {
        String name = receiverNameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast(this, "收货人不可为空");
            return;
        }

        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast(this, "收货人电话号码不可为空");
            return;
        }

        if (phone.length() != 11) {
            ToastHelper.showToast(this, "收货人电话号码位数错误");
            return;
        }

        if (TextUtils.isEmpty(regionText.getText().toString())) {
            ToastHelper.showToast(this, "收货地区不可为空");
            return;
        }

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            ToastHelper.showToast(this, "请选择收货地区");
            return;
        }

        String detail = detailEdit.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            ToastHelper.showToast(this, "详细地址不可为空");
            return;
        }

        // The same validated values go to either the add or the update call, depending on whether
        // an address was passed in.
        if (address == null) {
            HttpClient.addAddress(name, phone, province, city, district, detail, defaultState, this);
        } else {
            HttpClient.updateAddress(address.getId(), name, phone, province, city, district, detail, defaultState, this);
        }
    }

    /**
     * Any successful response closes the form, whichever of the two calls was made.
     */
    @Override
    public void onSuccess(String methodPath, BaseResponseData data) {
        finish();
    }

    /**
     * The form stays open with its input intact, so the user can retry save.
     */
    @Override
    public void onFailure(String methodPath, String errorMsg, String errorCode) {
        ToastUtil.error(this, errorMsg).show();
    }

    /**
     * A null location is ignored. Error code 0 fills the region parts and text from the location;
     * any other code shows a toast and leaves the previous region unchanged.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                district = aMapLocation.getDistrict();

                regionText.setText(province + " " + city + " " + district);
                regionText.setTextColor(getResources().getColor(R.color.color_666666));
            } else {
                ToastHelper.showToast(this, "定位失败，请稍后再试或手动选择");
            }
        }
    }
}
