package com.valmeren.zyqp.widget.addresspicker;

/**
 * Data of the address picker columns (province, city, district).
 */
public class AddressPickerBean {

    /**
     * One area of a picker column.
     */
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
