/*
 * Plain holder for one page of the worker search. The status pair sits on the outer object, data
 * wraps the page, and data.list holds one entry per worker. Each entry also carries a selection
 * flag that a list screen can toggle on the client.
 */
package com.example.wyzx.homefragment.model;

/**
 * Reply of /api/Worker/findWorkerList: code, msg and a page of workers in data.list.
 */
public class WorkerSearch {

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

    public static class Data {

        /**
         * The nested worker class is itself named List, which hides java.util.List inside Data, so
         * every collection type in this file is written out in full.
         */
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        /**
         * One worker. isSelect is kept on the client only (the row's check box).
         */
        public static class List {

            private int id;
            private String selfie;
            private String type_name;
            private String worker_name;
            /**
             * Years of work as an int; a missing key leaves it at 0.
             */
            private int job_year;
            /**
             * Starts false on every freshly parsed object, so loading a new page clears any
             * earlier ticks.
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

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getWorker_name() {
                return worker_name;
            }

            public void setWorker_name(String worker_name) {
                this.worker_name = worker_name;
            }

            public int getJob_year() {
                return job_year;
            }

            public void setJob_year(int job_year) {
                this.job_year = job_year;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
