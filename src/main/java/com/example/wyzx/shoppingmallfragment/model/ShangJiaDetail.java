/*
 * Plain holder for one shop's detail answer: code and msg, plus data, a single Data object. Most
 * Data fields are strings with both a setter and a getter, guanzhu_num included, so a follower
 * count must be parsed before it can be changed. is_concern, latitude and longitude have getters
 * only, so nothing outside the class can set them, and a newly built Data reports 0 and 0.0 unless
 * something writes those fields directly.
 */
package com.example.wyzx.shoppingmallfragment.model;

/**
 * A shop's information (shangjiadetail).
 */
public class ShangJiaDetail {
    private int code;
    private String msg;
    private Data data;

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

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * guanzhu_num: how many follow the shop; is_concern: 1 when the user follows it; latitude and
     * longitude: where the shop is.
     */
    public static class Data {
        private String logo;
        private String shangjianame;
        /**
         * A count held as text: in Java "12" + 1 gives "121", so it must be parsed before any
         * arithmetic.
         */
        private String guanzhu_num;
        private String address;
        private String detail;
        private String type_name;
        private String brand_name;
        private String shangjia_intro;
        /**
         * kefuphone and service_phone are separate strings with no fallback between them.
         */
        private String kefuphone;
        private String service_phone;
        /**
         * With no setter, this stays 0 unless the field is written directly, and 0 reads as not
         * followed.
         */
        private int is_concern;
        /**
         * Unset coordinates stay 0.0, which is a real position on the equator at the prime
         * meridian, so by value alone a missing location cannot be told apart from that point.
         */
        private double latitude;
        private double longitude;

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return logo;
        }

        public void setShangjianame(String shangjianame) {
            this.shangjianame = shangjianame;
        }

        public String getShangjianame() {
            return shangjianame;
        }

        public void setGuanzhu_num(String guanzhu_num) {
            this.guanzhu_num = guanzhu_num;
        }

        public String getGuanzhu_num() {
            return guanzhu_num;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setShangjia_intro(String shangjia_intro) {
            this.shangjia_intro = shangjia_intro;
        }

        public String getShangjia_intro() {
            return shangjia_intro;
        }

        public void setKefuphone(String kefuphone) {
            this.kefuphone = kefuphone;
        }

        public String getKefuphone() {
            return kefuphone;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public String getService_phone() {
            return service_phone;
        }

        public int getIs_concern() {
            return is_concern;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
