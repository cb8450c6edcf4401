/*
 * Holds one parsed response as an int code, a msg text and a DataBean whose sixteen fields are all
 * Strings, each with a plain getter and setter. DataBean is a static nested class, so unlike the
 * inner classes in CaseInfo it can be created without an outer instance.
 */
package com.example.wyzx.myfragment.model;

/**
 * 个人/企业认证
 */
public class Lzs_SjrzztBean {

    /**
     * Reads 0 when never set, like the code fields of the other response classes.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so getData() must be checked before reading any DataBean
     * field.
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

    public static class DataBean {

        /**
         * The id is a String here, unlike the int id in CaseInfo.Info, so it is compared as text.
         */
        private String id;
        private String shangjia_type;
        private String login_url;
        private String lianxiphone;
        /**
         * is_shenghe is a String rather than a boolean or int, so any check on it is a text
         * comparison by the caller.
         */
        private String is_shenghe;
        private String comment;
        /**
         * zczb, like every other field here, is a String, so any arithmetic on it needs parsing
         * first.
         */
        private String zczb;
        /**
         * business_term and deadline_time are stored as given, with no date parsing or ordering
         * check between them.
         */
        private String business_term;
        private String deadline_time;
        private String address;
        private String shxydm;
        private String mingcheng;
        /**
         * userpassword is a String like the rest; the getter returns it exactly as set.
         */
        private String userpassword;
        /**
         * founding_time is kept as text, with no parsing.
         */
        private String founding_time;
        private String service_phone;
        /**
         * Every String field reads null until set, so callers must check for null before using any
         * value.
         */
        private String lnsize_name;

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

        public String getLogin_url() {
            return login_url;
        }

        public void setLogin_url(String login_url) {
            this.login_url = login_url;
        }

        public String getLianxiphone() {
            return lianxiphone;
        }

        public void setLianxiphone(String lianxiphone) {
            this.lianxiphone = lianxiphone;
        }

        public String getIs_shenghe() {
            return is_shenghe;
        }

        public void setIs_shenghe(String is_shenghe) {
            this.is_shenghe = is_shenghe;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getZczb() {
            return zczb;
        }

        public void setZczb(String zczb) {
            this.zczb = zczb;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShxydm() {
            return shxydm;
        }

        public void setShxydm(String shxydm) {
            this.shxydm = shxydm;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }

        public String getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(String userpassword) {
            this.userpassword = userpassword;
        }

        public String getFounding_time() {
            return founding_time;
        }

        public void setFounding_time(String founding_time) {
            this.founding_time = founding_time;
        }

        public String getService_phone() {
            return service_phone;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public String getLnsize_name() {
            return lnsize_name;
        }

        public void setLnsize_name(String lnsize_name) {
            this.lnsize_name = lnsize_name;
        }
    }
}
