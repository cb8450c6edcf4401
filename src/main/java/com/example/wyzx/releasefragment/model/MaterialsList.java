/*
 * Holds the materials reply: a status code and the rows of goods bound to one order. Each row
 * pairs a good's id, name, image and count with its unit and total price. Prices are text while
 * the count is an int.
 */
package com.example.wyzx.releasefragment.model;

import java.util.List;

/**
 * Reply of an order's materials list: the goods bound to the order.
 */
public class MaterialsList {

    /**
     * No message field exists beside the code, so a failure reply can be told apart only by this
     * value.
     */
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One bound good: its id, name, image, unit price, count and total price, and the order it
     * belongs to.
     */
    public static class Data {

        private int id;
        private int case_id;
        private String goods_name;
        private String logo;
        /**
         * Text, not a number, so any sum or comparison must parse it first.
         */
        private String price;
        /**
         * An int count. A missing value reads as 0.
         */
        private int num;
        /**
         * Stored exactly as sent. Nothing here computes it from price and num, so it need not
         * equal their product.
         */
        private String total_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCase_id() {
            return case_id;
        }

        public void setCase_id(int case_id) {
            this.case_id = case_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
