/*
 * Plain holder for one saved applicant record: the status pair plus a single DataBean object, not
 * a list. The reply's data must therefore be an object for name-based parsing to fill it. Every
 * record field is held as text, exactly as received.
 */
package com.example.wyzx.myfragment.model;

/**
 * A personal applicant's saved step-one record (api/decoration/RecruitmentList). Same code, msg
 * and data layout as the other response beans in this package.
 */
public class MarketPersonBean {

    private int code;
    private String msg;
    /**
     * A single object. With Gson, a reply whose data is an array fails to parse instead of
     * yielding an empty bean.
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
     * Static nested class. All fields are Strings; a null id means no saved record.
     */
    public static class DataBean {

        /**
         * Test this for null before reading the other fields, which may also be null when nothing
         * was saved.
         */
        private String id;
        private String name;
        private String shenfenzheng;
        private String business_term;
        /**
         * A time value kept as the raw string; no parsing or format check happens here.
         */
        private String deadline_time;
        private String zhengjian_zheng;
        private String zhengjian_fan;
        private String zhengjian_ren;

        public String getId() {
            // Getters return the stored values as they are, nulls included, with no defaults
            // substituted.
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
