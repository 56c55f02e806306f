/*
 * Each showCityPicker call reads the region file again and builds a new dialog with three
 * ListViews. The click handlers share the current province and city picks and refill the next
 * list's adapter in place. init must come first, because the activity supplies the assets, the
 * dialog and the adapters. The result reaches the listener either as onSelected from a district
 * click or as onCancel from every other way of closing.
 */
package com.jaltevik.quanya.ui.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltevik.quanya.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Region picker: a dialog at the bottom of the screen with three lists side by side, province,
 * city and district, filled from the app's region data (assets/region.json). Picking a district
 * closes it and reports the three picks; closing it otherwise reports a cancel.
 */
public class JDCityPicker {

    private static final String REGION_FILE = "region.json";

    private Activity mActivity;
    private JDCityConfig mConfig;
    private OnCityItemClickListener mListener;

    public void init(Activity activity) {
        mActivity = activity;
    }

    /**
     * The levels to pick; only province, city and district are offered.
     */
    public void setConfig(JDCityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows the picker; init must have been called.
     */
    public void showCityPicker() {
        // The file is read and parsed on the calling thread each time the picker is shown. If it
        // cannot be read, an IllegalStateException is thrown before any dialog exists.
        final List<ProvinceBean> provinces = loadRegions();
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_city_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity and full width make the dialog a sheet along the bottom edge, and its
            // height follows the layout.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final ListView provinceList = dialog.findViewById(R.id.lv_city_picker_province);
        final ListView cityList = dialog.findViewById(R.id.lv_city_picker_city);
        final ListView districtList = dialog.findViewById(R.id.lv_city_picker_district);
        // The city and district adapters start empty and are refilled by the click handlers, so
        // each ListView keeps one adapter for the whole life of the dialog.
        final ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(mActivity, R.layout.item_city_picker);
        final ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(mActivity, R.layout.item_city_picker);
        provinceList.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_city_picker, provinceNames(provinces)));
        cityList.setAdapter(cityAdapter);
        districtList.setAdapter(districtAdapter);
        // Anonymous listeners can only capture final locals, so each pick is held in the slot of a
        // final one-element array. The state belongs to this one dialog.
        final ProvinceBean[] province = new ProvinceBean[1];
        final CityBean[] city = new CityBean[1];

        // Picking a province lists its cities and empties the districts; picking a city lists its
        // districts; picking a district ends the pick.
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province[0] = provinces.get(position);
                // The old city is dropped, and the checked rows are cleared, so a highlight at
                // some position does not carry over to the new, unrelated list.
                city[0] = null;
                cityList.clearChoices();
                cityAdapter.clear();
                for (CityBean bean : province[0].getCityList()) {
                    cityAdapter.add(bean.getName());
                }
                districtList.clearChoices();
                districtAdapter.clear();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // City rows exist only after a province click, so province[0] is set here. The
                // position indexes getCityList directly because the adapter was filled in that
                // order.
                city[0] = province[0].getCityList().get(position);
                districtList.clearChoices();
                districtAdapter.clear();
                for (DistrictBean bean : city[0].getDistrictList()) {
                    districtAdapter.add(bean.getName());
                }
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // District rows exist only after a city click, so city[0] is set here. The row
                // position matches getDistrictList order.
                DistrictBean district = city[0].getDistrictList().get(position);
                // dismiss, unlike cancel, does not report a cancel.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onSelected(province[0], city[0], district);
                }
            }
        });

        dialog.findViewById(R.id.tv_city_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel fires the OnCancelListener below, so the button reports the same way as
                // back or a tap outside.
                dialog.cancel();
            }
        });
        // Back, a tap outside and the cancel button all end here.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // With no listener set, closing the dialog has no effect beyond closing it.
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        dialog.show();
    }

    private List<ProvinceBean> loadRegions() {
        // try-with-resources closes the reader and the asset stream even when parsing throws. The
        // explicit UTF-8 makes names decode the same whatever the default charset is.
        try (Reader reader = new InputStreamReader(mActivity.getAssets().open(REGION_FILE), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            // Only IOException is wrapped, as an unchecked exception, so showCityPicker declares
            // nothing. Gson's parse errors are already unchecked and pass through unchanged.
            throw new IllegalStateException("cannot read assets/" + REGION_FILE, e);
        }
    }

    private static List<String> provinceNames(List<ProvinceBean> provinces) {
        // Names follow the order of provinces, so a row position in the province list indexes
        // provinces directly.
        List<String> names = new ArrayList<>();
        for (ProvinceBean bean : provinces) {
            names.add(bean.getName());
        }
        return names;
    }
}
