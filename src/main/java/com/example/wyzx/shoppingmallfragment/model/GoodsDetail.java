/*
 * Maps one order answer: a status code, a message and a single order object. The order holds its
 * state, number, times, receiver, shop name, cause, prices and remark as strings, plus a list of
 * ordered goods rows. The nested row type List is also the element type of CartList, so cart rows
 * and order rows share one shape. The order screens and the cart therefore read the same getters.
 */
package com.example.wyzx.shoppingmallfragment.model;

/**
 * One order with its goods (orderdetail); not the goods detail, which is Goods.
 */
public class GoodsDetail {
    private int code;
    private String msg;
    /**
     * A single order object, not a list; callers read getData() once per answer.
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
     * The order; java.util.List is written in full because the row class is named List.
     */
    public static class Data {
        /**
         * State as text; callers compare it as a string.
         */
        private String state;
        private String order_no;
        private String start_time;
        private String pay_time;
        private String user_name;
        private String mobile;
        private String address;
        private String shangjia_name;
        /**
         * Kept as a string; nothing here decides when it is set.
         */
        private String cause;
        /**
         * totle_price and goods_price are two separate strings at order level; this class does no
         * arithmetic to relate them.
         */
        private String totle_price;
        private String remark;
        private String goods_price;
        /**
         * Declared with java.util.List because the simple name List here means the nested row
         * class. Changing this line to a bare List would refer to the row class and break the
         * generic type.
         */
        private java.util.List<List> list;

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setShangjia_name(String shangjia_name) {
            this.shangjia_name = shangjia_name;
        }

        public String getShangjia_name() {
            return shangjia_name;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getCause() {
            return cause;
        }

        public void setTotle_price(String totle_price) {
            this.totle_price = totle_price;
        }

        public String getTotle_price() {
            return totle_price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        public java.util.List<List> getList() {
            return list;
        }

        /**
         * One ordered goods row. good_id and shangjia_name are set only on the rows the goods
         * detail's buy hands to the order confirmation.
         */
        public static class List {
            /**
             * Every row field is a String, so ids, prices and counts keep the server's text and
             * are parsed by whoever computes with them.
             */
            private String good_id;
            private String shangjia_name;
            private String good_pic;
            private String goods_name;
            private String spec_key_name;
            /**
             * Price of this row's goods, separate from the order-level goods_price above.
             */
            private String goods_price;
            /**
             * Quantity as text; a line total needs both this and goods_price parsed first.
             */
            private String goods_num;

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public String getGood_id() {
                return good_id;
            }

            public void setShangjia_name(String shangjia_name) {
                this.shangjia_name = shangjia_name;
            }

            public String getShangjia_name() {
                return shangjia_name;
            }

            public void setGood_pic(String good_pic) {
                this.good_pic = good_pic;
            }

            public String getGood_pic() {
                return good_pic;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setSpec_key_name(String spec_key_name) {
                this.spec_key_name = spec_key_name;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }
    }
}
