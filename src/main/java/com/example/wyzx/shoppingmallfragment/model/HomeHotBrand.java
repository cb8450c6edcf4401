/*
 * Maps the hot-brand answer: a status code, a message and a list of brand entries. Each entry has
 * an id, a name, a logo and two counts kept as strings.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.ArrayList;

/**
 * Hot brands near the user (hotRandIndex).
 */
public class HomeHotBrand {
    private int code;
    private String msg;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete list type directly.
     */
    private ArrayList<Data> data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * mall_count: the brand's own shops nearby; good_count: its goods.
     */
    public static class Data {
        private String id;
        private String name;
        private String logo;
        /**
         * Both counts are text; they can be shown as received but must be parsed before any
         * comparison or sum.
         */
        private String mall_count;
        private String good_count;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return logo;
        }

        public void setMall_count(String mall_count) {
            this.mall_count = mall_count;
        }

        public String getMall_count() {
            return mall_count;
        }

        public void setGood_count(String good_count) {
            this.good_count = good_count;
        }

        public String getGood_count() {
            return good_count;
        }
    }
}
