package com.example.wyzx.myfragment.model;

import java.util.List;

/**
 * The user's mall orders from Api/NearbyOrder/orderlist. A code above 0 means success. The row
 * fields carry the same names as the order detail (GoodsDetail) has for them.
 */
public class OrderList {

    private int code;
    private String msg;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One order. id is the order id that the order detail asks for; state is the status as text.
     */
    public static class Data {

        private String id;
        private String order_no;
        private String state;
        private String shangjia_name;
        private String totle_price;
        private String start_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getShangjia_name() {
            return shangjia_name;
        }

        public void setShangjia_name(String shangjia_name) {
            this.shangjia_name = shangjia_name;
        }

        public String getTotle_price() {
            return totle_price;
        }

        public void setTotle_price(String totle_price) {
            this.totle_price = totle_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
