/*
 * Plain holder for the last-level type answer: an int code and String msg, plus data, a list of
 * entries that each carry only an id and a name as strings. Setters store the given values and
 * getters return them unchanged, so a null or empty data reaches the caller as it is.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

/**
 * Last-level goods types (lastTypeList).
 */
public class LastTypeList {
    private int code;
    private String msg;
    private List<Data> data;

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

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
