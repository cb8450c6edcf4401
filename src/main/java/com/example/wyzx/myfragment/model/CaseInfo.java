/*
 * Holds one parsed response as plain fields, each with a getter and setter: an int code, a msg
 * text and a Data payload. Data carries an int has_decorate_order value and an Info record of
 * house, owner and staff fields. Data and Info are non-static inner classes, so each Data needs an
 * enclosing CaseInfo and each Info needs an enclosing Data. Creating one directly takes the form
 * outer.new Data(). No method does more than read or write its own field.
 */
package com.example.wyzx.myfragment.model;

public class CaseInfo {

    /**
     * Reads 0 when never set, so a missing code can't be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; callers chaining getData().getInfo() must check each step.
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
     * Declared as an inner class, so Data can see CaseInfo's fields, though none of its methods
     * use them.
     */
    public class Data {

        /**
         * Kept as an int rather than a boolean; the class itself gives no meaning to any value,
         * and it reads 0 when unset.
         */
        private int has_decorate_order;
        /**
         * Null until setInfo is called; no code here ties it to has_decorate_order.
         */
        private Info info;

        public void setHas_decorate_order(int has_decorate_order) {
            this.has_decorate_order = has_decorate_order;
        }

        public int getHas_decorate_order() {
            return has_decorate_order;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public Info getInfo() {
            return info;
        }

        /**
         * Info is nested inside Data, two levels deep, so reaching a field takes
         * getData().getInfo() followed by the getter.
         */
        public class Info {

            /**
             * Numeric ids in Info are ints that default to 0 when unset, while tid and style_id
             * are held as Strings.
             */
            private int id;
            private String tid;
            private int user_id;
            /**
             * Held as a String, so any check on status is a text comparison made by the caller.
             */
            private String status;
            private String house_area;
            private String house_area_province;
            private String house_area_city;
            private String house_area_district;
            private String house_address;
            /**
             * Both acreages are Strings; numeric use needs parsing by the caller, which fails on
             * text that is not a number.
             */
            private String deed_acreage;
            private String reality_acreage;
            /**
             * house_type_id is an int while style_id below is a String, so the two ids need
             * different handling when compared or sent.
             */
            private int house_type_id;
            private String style_id;
            private String owner_name;
            /**
             * owner_img is only a String; nothing here loads or checks it.
             */
            private String owner_img;
            private String mobile;
            /**
             * Int fields here, such as steward_type, read 0 when the value was never set.
             */
            private int steward_type;
            private int steward_id;
            private int designer_id;
            /**
             * A single String, not a list; any splitting into separate ids is left to whoever
             * reads it.
             */
            private String worker_ids;
            /**
             * ar_url is a plain String with no URL check.
             */
            private String ar_url;
            private String design_des;
            /**
             * Both times are stored as given, with no parsing or format check in this class.
             */
            private String create_time;
            private String update_time;
            /**
             * The name strings sit next to house_type_id and style_id, but no code here keeps a
             * name in step with its id; each setter writes only its own field.
             */
            private String house_style_name;
            private String house_type_name;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getTid() {
                return tid;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus() {
                return status;
            }

            public void setHouse_area(String house_area) {
                this.house_area = house_area;
            }

            public String getHouse_area() {
                return house_area;
            }

            public void setHouse_area_province(String house_area_province) {
                this.house_area_province = house_area_province;
            }

            public String getHouse_area_province() {
                return house_area_province;
            }

            public void setHouse_area_city(String house_area_city) {
                this.house_area_city = house_area_city;
            }

            public String getHouse_area_city() {
                return house_area_city;
            }

            public void setHouse_area_district(String house_area_district) {
                this.house_area_district = house_area_district;
            }

            public String getHouse_area_district() {
                return house_area_district;
            }

            public void setHouse_address(String house_address) {
                this.house_address = house_address;
            }

            public String getHouse_address() {
                return house_address;
            }

            public void setDeed_acreage(String deed_acreage) {
                this.deed_acreage = deed_acreage;
            }

            public String getDeed_acreage() {
                return deed_acreage;
            }

            public void setReality_acreage(String reality_acreage) {
                this.reality_acreage = reality_acreage;
            }

            public String getReality_acreage() {
                return reality_acreage;
            }

            public void setHouse_type_id(int house_type_id) {
                this.house_type_id = house_type_id;
            }

            public int getHouse_type_id() {
                return house_type_id;
            }

            public void setStyle_id(String style_id) {
                this.style_id = style_id;
            }

            public String getStyle_id() {
                return style_id;
            }

            public void setOwner_name(String owner_name) {
                this.owner_name = owner_name;
            }

            public String getOwner_name() {
                return owner_name;
            }

            public void setOwner_img(String owner_img) {
                this.owner_img = owner_img;
            }

            public String getOwner_img() {
                return owner_img;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getMobile() {
                return mobile;
            }

            public void setSteward_type(int steward_type) {
                this.steward_type = steward_type;
            }

            public int getSteward_type() {
                return steward_type;
            }

            public void setSteward_id(int steward_id) {
                this.steward_id = steward_id;
            }

            public int getSteward_id() {
                return steward_id;
            }

            public void setDesigner_id(int designer_id) {
                this.designer_id = designer_id;
            }

            public int getDesigner_id() {
                return designer_id;
            }

            public void setWorker_ids(String worker_ids) {
                this.worker_ids = worker_ids;
            }

            public String getWorker_ids() {
                return worker_ids;
            }

            public void setAr_url(String ar_url) {
                this.ar_url = ar_url;
            }

            public String getAr_url() {
                return ar_url;
            }

            public void setDesign_des(String design_des) {
                this.design_des = design_des;
            }

            public String getDesign_des() {
                return design_des;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setHouse_style_name(String house_style_name) {
                this.house_style_name = house_style_name;
            }

            public String getHouse_style_name() {
                return house_style_name;
            }

            public void setHouse_type_name(String house_type_name) {
                this.house_type_name = house_type_name;
            }

            public String getHouse_type_name() {
                return house_type_name;
            }
        }
    }
}
