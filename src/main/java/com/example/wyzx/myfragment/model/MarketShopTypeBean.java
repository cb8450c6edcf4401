/*
 * Holds the shop-category reply: a status code, a message and a list of categories, each with an
 * id, a name and a flag for whether its chip is selected. Only the flag is meant to change on the
 * device. The rest is read as delivered.
 */
package com.example.wyzx.myfragment.model;

import java.util.List;

/**
 * The shop categories offered to an applicant (api/decoration/typeList).
 */
public class MarketShopTypeBean {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One category. select is the chip's state on this device only; the server never sends it.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * Starts false on every new row, so all chips begin unselected until setSelect is called.
         * A rebuilt list drops earlier choices.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
