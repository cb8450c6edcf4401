/*
 * Holds the reservation reply in three levels: the status code and message, a Data wrapper, and
 * the list of rows inside it. Each row describes one person with an id, name, phone, photo, type
 * label, working years and laborer type. Callers read down through getData() and then getList() to
 * reach the rows. Either level may still be null if the reply left it out.
 */
package com.example.wyzx.myfragment.model;

/**
 * The user's reservations (followed designers and workers) from /api/user/reservationList. A code
 * above 0 means success.
 */
public class Subscribe {

    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before calling getList().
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

    public static class Data {

        /**
         * Inside Data the name List means the row class below, so the collection is spelled out.
         */
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        /**
         * One reserved designer or worker; laborer_type says which ("designer" or "worker").
         */
        public static class List {

            /**
             * Kept as an int, unlike the text fields beside it. An id missing from the reply reads
             * as 0.
             */
            private int id;
            private String name;
            private String mobile;
            /**
             * Text as sent, presumably an image reference; nothing here checks or loads it.
             */
            private String selfie;
            private String type_name;
            /**
             * A number of years as an int. When absent it stays 0, the same value a real zero
             * would give.
             */
            private int job_year;
            private String laborer_type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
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

            public int getJob_year() {
                return job_year;
            }

            public void setJob_year(int job_year) {
                this.job_year = job_year;
            }

            public String getLaborer_type() {
                return laborer_type;
            }

            public void setLaborer_type(String laborer_type) {
                this.laborer_type = laborer_type;
            }
        }
    }
}
