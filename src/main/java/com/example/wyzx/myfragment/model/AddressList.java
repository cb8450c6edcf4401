/*
 * Plain holder for the address-book reply: the status pair plus one Data per saved address. Every
 * address field except the id is text. A screen that shows an address on one line has to join
 * sheng, shi, qu and detail itself, in that order.
 */
package com.example.wyzx.myfragment.model;

import java.util.List;

/**
 * The user's shipping addresses from Api/Order/addresslist. A code above 0 means success.
 */
public class AddressList {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key; an empty list means the reply holds no address.
     */
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One address. The region comes in three parts (sheng, shi, qu) plus the detail line.
     */
    public static class Data {

        /**
         * The id is an int here, while the region ids in Address are Strings, so the two are not
         * interchangeable.
         */
        private int id;
        private String username;
        /**
         * phone is text, so leading zeros and separators survive as received.
         */
        private String phone;
        private String sheng;
        private String shi;
        private String qu;
        private String detail;
        /**
         * "1" marks the default address; it is text, so compare it with "1", not 1.
         */
        private String is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSheng() {
            return sheng;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public String getShi() {
            return shi;
        }

        public void setShi(String shi) {
            this.shi = shi;
        }

        public String getQu() {
            return qu;
        }

        public void setQu(String qu) {
            this.qu = qu;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
