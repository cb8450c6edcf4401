/*
 * Holds a response envelope of an integer code, a message and one nested Data record made of
 * fifteen String fields, each reached through a plain setter and getter. No accessor validates,
 * trims or converts anything: values are stored and returned as given, object fields start as null
 * and code starts at 0, so callers must null-check data and every Data field before use.
 */
package com.example.wyzx.shoppingmallfragment.model;

public class RecruitmentEnterpriseList {

    /**
     * Status code; stays 0 until setCode is called, so an unset code can't be told apart from an
     * explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; getData returns whatever reference was last set.
     */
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
     * Declared as a non-static inner class, so every Data instance is bound to an enclosing
     * RecruitmentEnterpriseList; code outside the outer class must create one as outer.new Data(),
     * not with a plain new.
     */
    public class Data {

        private String id;
        private String user_id;
        private String shangjia_type;
        private String name;
        private String shenfenzheng;
        /**
         * Values such as business_term and deadline_time are kept as raw Strings; no parsing or
         * format check happens here, so any date handling is up to the caller.
         */
        private String business_term;
        private String deadline_time;
        private String mingcheng;
        /**
         * license and business_license are separate fields with independent accessors; setting one
         * never touches the other.
         */
        private String shxydm;
        private String license;
        private String business_license;
        private String zhengjian_zheng;
        private String zhengjian_fan;
        private String zhengjian_ren;
        private String address;

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
        public String getUser_id() {
            return user_id;
        }

        public void setShangjia_type(String shangjia_type) {
            this.shangjia_type = shangjia_type;
        }
        public String getShangjia_type() {
            return shangjia_type;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setShenfenzheng(String shenfenzheng) {
            this.shenfenzheng = shenfenzheng;
        }
        public String getShenfenzheng() {
            return shenfenzheng;
        }

        public void setBusiness_term(String business_term) {
            this.business_term = business_term;
        }
        public String getBusiness_term() {
            return business_term;
        }

        public void setDeadline_time(String deadline_time) {
            this.deadline_time = deadline_time;
        }
        public String getDeadline_time() {
            return deadline_time;
        }

        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }
        public String getMingcheng() {
            return mingcheng;
        }

        public void setShxydm(String shxydm) {
            this.shxydm = shxydm;
        }
        public String getShxydm() {
            return shxydm;
        }

        public void setLicense(String license) {
            this.license = license;
        }
        public String getLicense() {
            return license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }
        public String getBusiness_license() {
            return business_license;
        }

        public void setZhengjian_zheng(String zhengjian_zheng) {
            this.zhengjian_zheng = zhengjian_zheng;
        }
        public String getZhengjian_zheng() {
            return zhengjian_zheng;
        }

        public void setZhengjian_fan(String zhengjian_fan) {
            this.zhengjian_fan = zhengjian_fan;
        }
        public String getZhengjian_fan() {
            return zhengjian_fan;
        }

        public void setZhengjian_ren(String zhengjian_ren) {
            this.zhengjian_ren = zhengjian_ren;
        }
        public String getZhengjian_ren() {
            return zhengjian_ren;
        }

        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }

    }
}
