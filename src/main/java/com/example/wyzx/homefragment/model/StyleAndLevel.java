/*
 * Plain holder for the designer filter reply. Unlike the list-shaped replies, data here is a
 * single object that holds three separate lists: styles, levels and house types. Each entry pairs
 * an int id with a display name, and callers reach an entry through getData() and then the
 * matching list getter.
 */
package com.example.wyzx.homefragment.model;

/**
 * Reply of /api/Designer/designerType: code, msg and the style, level and house-type lists in data.
 */
public class StyleAndLevel {

    private int code;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One object, not an array; each of its three lists is null when its key is missing from the
     * reply.
     */
    public static class Data {

        private java.util.List<Style> style;
        private java.util.List<Level> level;
        private java.util.List<House_type> house_type;

        public java.util.List<Style> getStyle() {
            return style;
        }

        public void setStyle(java.util.List<Style> style) {
            this.style = style;
        }

        public java.util.List<Level> getLevel() {
            return level;
        }

        public void setLevel(java.util.List<Level> level) {
            this.level = level;
        }

        public java.util.List<House_type> getHouse_type() {
            return house_type;
        }

        public void setHouse_type(java.util.List<House_type> house_type) {
            this.house_type = house_type;
        }

        public static class Style {

            /**
             * Ids are ints here, unlike the String ids of the classroom and coupon beans, so
             * callers compare them with == rather than equals.
             */
            private int id;
            private String style_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStyle_name() {
                return style_name;
            }

            public void setStyle_name(String style_name) {
                this.style_name = style_name;
            }
        }

        public static class Level {

            private int id;
            /**
             * A level's name arrives under type_name, the same key WorkerType uses, so binding
             * code calls getType_name and not a level-specific getter.
             */
            private String type_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }

        public static class House_type {

            /**
             * Each of the three kinds uses its own name key; for this kind it is house_type_name.
             */
            private int id;
            private String house_type_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHouse_type_name() {
                return house_type_name;
            }

            public void setHouse_type_name(String house_type_name) {
                this.house_type_name = house_type_name;
            }
        }
    }
}
