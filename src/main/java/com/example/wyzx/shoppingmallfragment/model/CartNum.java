package com.example.wyzx.shoppingmallfragment.model;

/**
 * Number of goods in the user's cart (cartNum); data is the count as text.
 */
public class CartNum {
    private int code;
    private String msg;
    private String data;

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

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
