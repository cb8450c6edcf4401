/*
 * Holds one parsed response as an int code, a msg text and a static nested DataBean of fifteen
 * String fields, each with a plain getter and setter. Several field names, such as shangjia_type,
 * shxydm, mingcheng, business_term and deadline_time, also appear in Lzs_SjrzztBean.DataBean. The
 * two classes are separate and share no code.
 */
package com.example.wyzx.myfragment.model;

public class MarketShopBean {

    /**
     * Reads 0 when never set, so an absent code looks like 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; check it before reading DataBean fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be built on its own without a MarketShopBean.
     */
    public static class DataBean {

        private String id;
        private String shangjia_type;
        /**
         * user_id is a String here, while CaseInfo.Info holds user_id as an int, so converting
         * between them needs parsing.
         */
        private String user_id;
        private String name;
        /**
         * shenfenzheng is a String, returned by its getter exactly as set.
         */
        private String shenfenzheng;
        /**
         * business_term and deadline_time are kept as text, with no parsing or check that one fits
         * the other.
         */
        private String business_term;
        private String deadline_time;
        private String mingcheng;
        /**
         * license and business_license are two separate fields; no code here links or compares
         * them.
         */
        private String license;
        private String shxydm;
        private String business_license;
        /**
         * address is stored as given, with no split into parts like the province, city and
         * district fields of CaseInfo.Info.
         */
        private String address;
        /**
         * The three zhengjian fields are independent Strings; setting one leaves the others
         * untouched.
         */
        private String zhengjian_zheng;
        private String zhengjian_fan;
        private String zhengjian_ren;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShangjia_type() {
            return shangjia_type;
        }

        public void setShangjia_type(String shangjia_type) {
            this.shangjia_type = shangjia_type;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShenfenzheng() {
            return shenfenzheng;
        }

        public void setShenfenzheng(String shenfenzheng) {
            this.shenfenzheng = shenfenzheng;
        }

        public String getBusiness_term() {
            return business_term;
        }

        public void setBusiness_term(String business_term) {
            this.business_term = business_term;
        }

        public String getDeadline_time() {
            return deadline_time;
        }

        public void setDeadline_time(String deadline_time) {
            this.deadline_time = deadline_time;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getShxydm() {
            return shxydm;
        }

        public void setShxydm(String shxydm) {
            this.shxydm = shxydm;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getZhengjian_zheng() {
            return zhengjian_zheng;
        }

        public void setZhengjian_zheng(String zhengjian_zheng) {
            this.zhengjian_zheng = zhengjian_zheng;
        }

        public String getZhengjian_fan() {
            return zhengjian_fan;
        }

        public void setZhengjian_fan(String zhengjian_fan) {
            this.zhengjian_fan = zhengjian_fan;
        }

        public String getZhengjian_ren() {
            return zhengjian_ren;
        }

        public void setZhengjian_ren(String zhengjian_ren) {
            this.zhengjian_ren = zhengjian_ren;
        }
    }
}
