package com.example.wyzx.shoppingmallfragment.model;

/**
 * Answer of /api/decorationTrade/info (an installation order) and of orderadd (a mall order).
 */
public class OrderInfo {
    private int code;
    private String msg;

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
}
