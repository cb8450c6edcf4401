/*
 * Plain holder for the worker-type reply: the status pair plus a flat list in data, each entry an
 * int id and a type_name.
 */
package com.example.wyzx.homefragment.model;

/**
 * Reply of /api/Worker/workerType: code, msg and the worker types in data.
 */
public class WorkerType {

    private int code;
    private String msg;
    /**
     * The list sits directly under data, not wrapped in an object as in WorkerSearch.
     */
    private java.util.List<Data> data;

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

    public java.util.List<Data> getData() {
        return data;
    }

    public void setData(java.util.List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Ids are ints, so they are compared numerically, as in StyleAndLevel.
         */
        private int id;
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
}
