/*
 * Carries only the status code and message of the toggle's answer, with no data payload, so
 * callers can read nothing more than these two.
 */
package com.example.wyzx.shoppingmallfragment.model;

/**
 * Answer of the follow/unfollow-shop toggle (ConcernShop).
 */
public class ConcernShop {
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
