/*
 * Holds the parsed reply of the designer search: a status code, a message and Data, whose list has
 * one entry per designer. The class is only fields with getters and setters; CaseListActivity
 * reads code and data.list from it. The nested class named List hides java.util.List inside Data,
 * so the fields there spell out java.util.List in full.
 */
package com.example.wyzx.homefragment.model;

/**
 * Reply of /api/Designer/findDesignerList: code, msg and a page of designers in data.list.
 */
public class DesignerSearch {

    /**
     * CaseListActivity takes any value above 0 as success.
     */
    private int code;
    private String msg;
    /**
     * CaseListActivity reads data.list without a null check whenever code is above 0.
     */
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
     * A wrapper that carries only the page of designers.
     */
    public static class Data {

        /**
         * One element per designer in the page; CaseListActivity shows its size as the row count.
         */
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        /**
         * One designer. isSelect is kept on the client only (the row's check box).
         */
        public static class List {

            /**
             * The designer's id as an Int.
             */
            private int id;
            private String selfie;
            private String designer_name;
            private String level_name;
            /**
             * Years of work, kept as a whole number.
             */
            private int job_year;
            /**
             * The designer's styles given as names, not as ids.
             */
            private java.util.List<String> style_names;
            /**
             * A Java boolean field, so it starts as false until setSelect changes it.
             */
            private boolean isSelect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSelfie() {
                return selfie;
            }

            public void setSelfie(String selfie) {
                this.selfie = selfie;
            }

            public String getDesigner_name() {
                return designer_name;
            }

            public void setDesigner_name(String designer_name) {
                this.designer_name = designer_name;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public int getJob_year() {
                return job_year;
            }

            public void setJob_year(int job_year) {
                this.job_year = job_year;
            }

            public java.util.List<String> getStyle_names() {
                return style_names;
            }

            public void setStyle_names(java.util.List<String> style_names) {
                this.style_names = style_names;
            }

            /**
             * The getter drops the "is" prefix of the field, as is usual for booleans, so the
             * accessor pair is isSelect and setSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
