/*
 * Drives AddressPickerView's province, city and district tabs under Robolectric. The tab-select
 * listener records each request and answers it at once with three made-up children of the given
 * parent. The sure listener joins the picked ids and names into one string. One test taps a row on
 * each level and the other restores saved ids through setEditData; both compare the requests made
 * and the string handed back.
 */
package com.valmeren.zyqp.widget.addresspicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.entity.EditAddressInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressPickerViewTest {

    private AddressPickerView picker;
    /**
     * One "parentId/tab" entry per onSelect call, in call order.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Stays null until the sure listener fires.
     */
    private String result;

    /** Areas as the server would answer: parent p has children p*10+1 .. p*10+3 (provinces 1..3). */
    private static List<AddressPickerBean.AddressItemBean> children(int parentId) {
        List<AddressPickerBean.AddressItemBean> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            AddressPickerBean.AddressItemBean item = new AddressPickerBean.AddressItemBean();
            item.setAreaId(parentId * 10 + i);
            item.setAreaName("area" + (parentId * 10 + i));
            items.add(item);
        }
        return items;
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        picker = new AddressPickerView(activity);
        activity.setContentView(picker);
        picker.setOnAddressTabSelectListener(new AddressPickerView.OnAddressTabSelectListener() {
            @Override
            public void onSelect(int parentId, int tab) {
                requests.add(parentId + "/" + tab);
                // Provinces are always built from parent 0, whatever parentId the picker passes
                // for tab 0.
                if (tab == 0) {
                    picker.setProvince(children(0));
                } else if (tab == 1) {
                    picker.setCity(children(parentId));
                } else {
                    picker.setDistrict(children(parentId));
                }
            }
        });
        picker.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(int provinceId, String province, int cityId, String city, int districtId, String district) {
                result = provinceId + " " + province + ", " + cityId + " " + city + ", " + districtId + " " + district;
            }
        });
    }

    private void tapItem(String name) {
        // Running the main looper lets the RecyclerView lay out rows for the list just set; only
        // laid-out rows are its children, so without this the search could find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.rv_address_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Assumes each row view is itself a TextView holding the area name.
            TextView item = (TextView) list.getChildAt(i);
            if (item.getText().toString().equals(name)) {
                item.performClick();
                return;
            }
        }
        // Fails the test with the name that had no visible row.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void handsBackTheThreeLevelsPicked() {
        picker.requestProvice();
        // Pressing sure before anything is picked must not call the sure listener, so result stays
        // null.
        picker.findViewById(R.id.tv_address_sure).performClick();
        assertEquals(null, result);

        // Each tap asks for the next level: area2 requests 2/1, area22 requests 22/2, and the
        // district tap requests nothing, so only three requests are recorded.
        tapItem("area2");
        tapItem("area22");
        tapItem("area223");
        // The loading indicator is expected to be hidden once the last list has been answered.
        assertEquals(View.GONE, picker.getPbLoading().getVisibility());
        picker.findViewById(R.id.tv_address_sure).performClick();

        assertEquals("[0/0, 2/1, 22/2]", requests.toString());
        assertEquals("2 area2, 22 area22, 223 area223", result);
    }

    @Test
    public void editDataPicksTheSavedAreas() {
        // The saved ids are ones children() can produce: 31 is a child of 3, and 312 a child of
        // 31.
        EditAddressInfoEntity entity = new Gson().fromJson(
                "{\"address_info\":{\"province_id\":3,\"city_id\":31,\"area_id\":312}}", EditAddressInfoEntity.class);
        picker.setEditData(entity, false);
        picker.findViewById(R.id.tv_address_sure).performClick();

        // Restoring the saved areas walks all three levels without any tap and requests them in
        // the same order as picking by hand.
        assertEquals("[0/0, 3/1, 31/2]", requests.toString());
        assertEquals("3 area3, 31 area31, 312 area312", result);
    }
}
