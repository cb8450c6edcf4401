package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

/**
 * The user's cart (cartlist): one row per goods in it, in the shape of an order's goods rows.
 */
public class CartList {
    private int code;
    private String msg;
    private List<GoodsDetail.Data.List> data;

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

    public void setData(List<GoodsDetail.Data.List> data) {
        this.data = data;
    }

    public List<GoodsDetail.Data.List> getData() {
        return data;
    }
}
