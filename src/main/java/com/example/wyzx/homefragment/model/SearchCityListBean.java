/*
 * Plain holder for the city-picker reply, filled by field name. The outer object carries the
 * status pair, and data is a list of named groups kept in the order the reply sends them.
 */
package com.example.wyzx.homefragment.model;

/**
 * Reply of /api/decoration/cityList: code, msg and the city groups in data
 * ("历史访问城市", "热门城市", then one group per letter).
 */
public class SearchCityListBean {

    private int code;
    private String msg;
    private java.util.List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public java.util.List<DataBean> getData() {
        return data;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * City names only, as bare strings with no id; a group may hold any number of names,
         * including none.
         */
        private java.util.List<String> array;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public java.util.List<String> getArray() {
            return array;
        }

        public void setArray(java.util.List<String> array) {
            this.array = array;
        }
    }
}
