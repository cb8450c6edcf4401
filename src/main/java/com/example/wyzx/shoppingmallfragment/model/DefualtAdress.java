/*
 * Maps the address answer: a status code, a message and the list of the user's addresses. Each
 * entry holds the receiver's name and phone, the address parts sheng, shi, qu and detail, and a
 * flag marking the default entry.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

/**
 * The user's shipping addresses (addressdefault).
 */
public class DefualtAdress {
    private int code;
    private String msg;
    /**
     * Holds every address returned, not only the default one; a caller finds the default by
     * checking is_default on each entry.
     */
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

    /**
     * One shipping address; is_default is "1" for the default one.
     */
    public static class Data {
        /**
         * Kept as a String, so a test for the default must compare it with "1" using equals, not
         * with ==, as a number or as a boolean.
         */
        private String is_default;
        private String username;
        private String phone;
        /**
         * sheng, shi, qu and detail are separate strings with no combined form in this class.
         */
        private String sheng;
        private String shi;
        private String qu;
        private String detail;

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsername() {
            return username;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public String getSheng() {
            return sheng;
        }

        public void setShi(String shi) {
            this.shi = shi;
        }

        public String getShi() {
            return shi;
        }

        public void setQu(String qu) {
            this.qu = qu;
        }

        public String getQu() {
            return qu;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }
    }
}
