package com.example.wyzx.shoppingmallfragment.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province2.json: {"name":"…","city":[{"name":"…","area":["…"]}]}.
 * The picker shows its name.
 */
public class JsonBean implements IPickerViewData {
    /**
     * Read by getPickerViewText, so this is the label the picker shows for the province.
     */
    private String name;
    private List<CityBean> city;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The accessors are named cityList, while the field and the JSON key are city.
     */
    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * Returns name as it is, so a province without a name gives the picker null.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A city with the names of its areas.
     */
    public static class CityBean {
        private String name;
        /**
         * Plain area names with no nested objects; the area level is the last one of this
         * structure.
         */
        private List<String> area;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
