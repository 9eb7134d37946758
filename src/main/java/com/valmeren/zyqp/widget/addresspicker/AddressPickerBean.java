package com.valmeren.zyqp.widget.addresspicker;

/**
 * The areas AddressPickerView lists: one item per province, city or district.
 */
public class AddressPickerBean {

    public static class AddressItemBean {
        private int areaId;
        private String areaName;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
