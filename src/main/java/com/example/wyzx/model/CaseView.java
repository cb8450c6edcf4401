/*
 * Holds a response made of an integer status code, a message and one Data payload. Data groups a
 * single Design_info record with three lists of image records. Every class here only stores and
 * returns values through plain setters and getters, with no validation, copying or defaults, so
 * unset reference fields stay null and unset ints stay 0. Data and its four classes are non-static
 * inner classes, so creating one with new needs an enclosing instance: a Design_info is built from
 * an existing Data, and a Data from an existing CaseView.
 */
package com.example.wyzx.model;

import java.util.List;

public class CaseView {

    /**
     * Defaults to 0 until setCode is called, so a 0 here cannot by itself tell "never set" from a
     * real 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers reading nested values through getData() must
     * check it first.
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
     * Being non-static, code outside CaseView creates it as caseView.new Data(), not new
     * CaseView.Data().
     */
    public class Data {

        /**
         * A single record, unlike the three list fields below; any of the four stays null if never
         * set.
         */
        private Design_info design_info;
        /**
         * The setters store the caller's list reference as given, so later changes to that list
         * show through the getters.
         */
        private List<Structure_chart> structure_chart;
        private List<Design_diagram> design_diagram;
        private List<Effect_picture> effect_picture;

        public void setStructure_chart(List<Structure_chart> structure_chart) {
            this.structure_chart = structure_chart;
        }

        public List<Structure_chart> getStructure_chart() {
            return structure_chart;
        }

        public void setDesign_diagram(List<Design_diagram> design_diagram) {
            this.design_diagram = design_diagram;
        }

        public List<Design_diagram> getDesign_diagram() {
            return design_diagram;
        }

        public void setEffect_picture(List<Effect_picture> effect_picture) {
            this.effect_picture = effect_picture;
        }

        public List<Effect_picture> getEffect_picture() {
            return effect_picture;
        }

        public void setDesign_info(Design_info design_info) {
            this.design_info = design_info;
        }

        public Design_info getDesign_info() {
            return design_info;
        }

        /**
         * Every field here is a String, including reality_acreage, so any numeric use needs
         * parsing by the caller, which can fail on empty or non-numeric text.
         */
        public class Design_info {
            private String design_des;
            private String reality_acreage;
            private String style_id;
            private String house_style_name;

            public void setStyle_id(String style_id) {
                this.style_id = style_id;
            }

            public String getStyle_id() {
                return style_id;
            }

            public void setReality_acreage(String reality_acreage) {
                this.reality_acreage = reality_acreage;
            }

            public String getReality_acreage() {
                return reality_acreage;
            }

            public void setDesign_des(String design_des) {
                this.design_des = design_des;
            }

            public String getDesign_des() {
                return design_des;
            }

            public void setHouse_style_name(String house_style_name) {
                this.house_style_name = house_style_name;
            }

            public String getHouse_style_name() {
                return house_style_name;
            }
        }

        /**
         * Structure_chart, Design_diagram and Effect_picture declare the same six fields with the
         * same types, but they are separate classes, so a change to one is not shared by the
         * others and no code can treat them as one type.
         */
        public class Structure_chart {

            /**
             * id and img_type are ints and read 0 when unset, while the String fields read null.
             */
            private int id;
            private String tid;
            private String oid;
            private int img_type;
            private String img_url;
            /**
             * Kept as raw text; nothing here parses it or checks its format.
             */
            private String create_time;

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

            public void setOid(String oid) {
                this.oid = oid;
            }

            public String getOid() {
                return oid;
            }

            public void setImg_type(int img_type) {
                this.img_type = img_type;
            }

            public int getImg_type() {
                return img_type;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        /**
         * Same field layout as Structure_chart; a shape change has to be repeated in all three
         * image classes.
         */
        public class Design_diagram {

            private int id;
            private String tid;
            private String oid;
            private int img_type;
            private String img_url;
            private String create_time;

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

            public void setOid(String oid) {
                this.oid = oid;
            }

            public String getOid() {
                return oid;
            }

            public void setImg_type(int img_type) {
                this.img_type = img_type;
            }

            public int getImg_type() {
                return img_type;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        /**
         * The third copy of the image-record layout; like the others it is created through a Data
         * instance, for example data.new Effect_picture().
         */
        public class Effect_picture {

            private int id;
            private String tid;
            private String oid;
            private int img_type;
            private String img_url;
            private String create_time;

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

            public void setOid(String oid) {
                this.oid = oid;
            }

            public String getOid() {
                return oid;
            }

            public void setImg_type(int img_type) {
                this.img_type = img_type;
            }

            public int getImg_type() {
                return img_type;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
