/*
 * Plain holder for the nearby-shops answer: code and msg, plus data, a list of Data entries with
 * one per shop, each holding eight String fields. Every value, including distance, score and
 * sales, stays text exactly as it was set, so any sorting or arithmetic needs the caller to parse
 * it first. The accessors only store and return values; nothing validates or copies them.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

/**
 * Shops near the user (nearbyshopindexapp), filtered by type, brand or keyword.
 */
public class NearbyShopIndexApp {
    private int code;
    private String msg;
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

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show
     * through getData().
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * A shop: shangjia_fen its score, xiao_num its monthly sales.
     */
    public static class Data {
        private String id;
        private String shangjianame;
        private String logo;
        /**
         * Text with no unit or number format fixed here; compared as strings, "10" sorts before
         * "9", so values must be parsed before they are ordered.
         */
        private String distance;
        private String shangjia_fen;
        private String xiao_num;
        /**
         * brand_name and type_name hold names only, with no ids beside them in this class.
         */
        private String brand_name;
        private String type_name;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setShangjianame(String shangjianame) {
            this.shangjianame = shangjianame;
        }

        public String getShangjianame() {
            return shangjianame;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return logo;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance() {
            return distance;
        }

        public void setShangjia_fen(String shangjia_fen) {
            this.shangjia_fen = shangjia_fen;
        }

        public String getShangjia_fen() {
            return shangjia_fen;
        }

        public void setXiao_num(String xiao_num) {
            this.xiao_num = xiao_num;
        }

        public String getXiao_num() {
            return xiao_num;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
