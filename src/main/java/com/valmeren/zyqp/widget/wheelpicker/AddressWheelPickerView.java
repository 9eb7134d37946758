/*
 * Loads the whole area table once into a JSON array and keeps the three wheels consistent with it.
 * The city wheel is refilled with the current province's cities whenever the province wheel
 * reports a selection, and the area wheel likewise follows the city wheel. Positions on the
 * province and city wheels are used directly as indices into the JSON arrays, so the wheel data
 * and the JSON order must match. The getters return "" for an empty wheel.
 */
package com.valmeren.zyqp.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valmeren.zyqp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Province, city and area wheels over the area table in res/raw/address_wheel_areas.json
 * ([{name, city: [{name, area: [names]}]}]). Choosing a province fills the city wheel with its
 * cities, choosing a city fills the area wheel. The setters preselect by name (unknown names are
 * ignored); the getters read the wheels.
 */
public class AddressWheelPickerView extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private final WheelPicker wpProvince;
    private final WheelPicker wpCity;
    private final WheelPicker wpArea;
    /**
     * Starts empty, so a missing or malformed resource leaves all three wheels empty instead of
     * failing construction.
     */
    private JSONArray provinces = new JSONArray();

    public AddressWheelPickerView(Context context) {
        this(context, null);
    }

    public AddressWheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_address_wheel_picker, this);
        wpProvince = findViewById(R.id.wp_province);
        wpCity = findViewById(R.id.wp_city);
        wpArea = findViewById(R.id.wp_area);
        try (InputStream in = getResources().openRawResource(R.raw.address_wheel_areas)) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            provinces = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        wpProvince.setData(names(provinces));
        // Fills the city and area wheels for the first province before any listener is set.
        fillCities();
        // The area wheel gets no listener, since no other wheel depends on it.
        wpProvince.setOnItemSelectedListener(this);
        wpCity.setOnItemSelectedListener(this);
    }

    private static List<String> names(JSONArray array) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Handles both kinds of entry: objects (provinces and cities) give their name field,
            // and plain strings (areas) are used as they are.
            names.add(item != null ? item.optString("name") : array.optString(i));
        }
        return names;
    }

    private JSONArray cities() {
        // An out-of-range position gives null, which becomes an empty city list.
        JSONObject province = provinces.optJSONObject(wpProvince.getCurrentItemPosition());
        return province == null ? new JSONArray() : province.optJSONArray("city");
    }

    private void fillCities() {
        wpCity.setData(names(cities()));
        // Resets to the first entry, because the old position may not exist in the new list.
        wpCity.setSelectedItemPosition(0);
        fillAreas();
    }

    private void fillAreas() {
        JSONObject city = cities().optJSONObject(wpCity.getCurrentItemPosition());
        wpArea.setData(names(city == null ? new JSONArray() : city.optJSONArray("area")));
        wpArea.setSelectedItemPosition(0);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == wpProvince) {
            fillCities();
        } else if (picker == wpCity) {
            fillAreas();
        }
    }

    private static void select(WheelPicker picker, String name) {
        // Names must match exactly, and an unknown name leaves the selection unchanged. setCity
        // and setArea search whatever data their wheel holds at that moment, so call order
        // matters.
        int index = picker.getData().indexOf(name);
        if (index != -1) {
            picker.setSelectedItemPosition(index);
        }
    }

    private static String current(WheelPicker picker) {
        List data = picker.getData();
        int position = picker.getCurrentItemPosition();
        // Returns "" when the position is past the data, for example an empty wheel at position 0.
        return position < data.size() ? String.valueOf(data.get(position)) : "";
    }

    public void setProvince(String province) {
        select(wpProvince, province);
    }

    public void setCity(String city) {
        select(wpCity, city);
    }

    public void setArea(String area) {
        select(wpArea, area);
    }

    public String getProvince() {
        return current(wpProvince);
    }

    public String getCity() {
        return current(wpCity);
    }

    public String getArea() {
        return current(wpArea);
    }
}
