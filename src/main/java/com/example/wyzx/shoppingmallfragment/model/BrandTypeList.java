/*
 * Maps the answer for one goods type's brands: a status code and message, one banner image for the
 * whole type, and a list of brand entries each holding an id, a name and a logo.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

/**
 * Brands of one type (brandTypeList): one banner image for the type and its brands.
 */
public class BrandTypeList {
    private int code;
    private String msg;
    /**
     * One value for the whole response, not per brand, so it is read once per type.
     */
    private String banner;
    private List<Data> data;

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

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBanner() {
        return banner;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One brand of the type; all three fields are kept as strings, id included.
     */
    public static class Data {
        private String id;
        private String name;
        private String logo;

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
    }
}
