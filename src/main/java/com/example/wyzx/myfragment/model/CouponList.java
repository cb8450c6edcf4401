/*
 * Plain holder for the coupon reply, which HbkjActivity parses with Gson and CouponAdapter
 * displays: the status pair plus one Data per coupon.
 */
package com.example.wyzx.myfragment.model;

import java.util.List;

/**
 * The user's coupons from api/decoration/couponList. A code above 0 means success.
 */
public class CouponList {

    private int code;
    private String msg;
    /**
     * HbkjActivity shows rows only when this is non-null and non-empty.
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
     * One coupon: money off an order of at least full, usable until end_time.
     */
    public static class Data {

        private String id;
        private String title;
        /**
         * Both amounts are text. CouponAdapter prints them as received, so any comparison against
         * an order total needs them parsed first.
         */
        private String money;
        private String full;
        /**
         * Shown as received after 有效期至; nothing in this class checks it against the current date.
         */
        private String end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
