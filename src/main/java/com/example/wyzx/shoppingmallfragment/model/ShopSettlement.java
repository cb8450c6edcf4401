/*
 * Holds a response envelope of an integer code, a message and one nested Data record of six int
 * fields for shop and o2o status, each with a plain setter and getter that store and return the
 * value unchanged.
 */
package com.example.wyzx.shoppingmallfragment.model;

public class ShopSettlement {

    private int code;
    private String msg;
    /**
     * Null until setData is called.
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
     * Non-static inner class, so each Data instance is tied to an enclosing ShopSettlement and
     * must be created through one.
     */
    public class Data {

        /**
         * All six ints default to 0, so a field that was never set reads the same as one set to 0.
         */
        private int is_shop;
        private int shop_type;
        private int shop_examine;
        private int is_o2o;
        private int o2o_type;
        private int o2o_examine;

        public void setIs_shop(int is_shop) {
            this.is_shop = is_shop;
        }
        public int getIs_shop() {
            return is_shop;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }
        public int getShop_type() {
            return shop_type;
        }

        public void setShop_examine(int shop_examine) {
            this.shop_examine = shop_examine;
        }
        public int getShop_examine() {
            return shop_examine;
        }

        public void setIs_o2o(int is_o2o) {
            this.is_o2o = is_o2o;
        }
        public int getIs_o2o() {
            return is_o2o;
        }

        public void setO2o_type(int o2o_type) {
            this.o2o_type = o2o_type;
        }
        public int getO2o_type() {
            return o2o_type;
        }

        public void setO2o_examine(int o2o_examine) {
            this.o2o_examine = o2o_examine;
        }
        public int getO2o_examine() {
            return o2o_examine;
        }

    }
}
