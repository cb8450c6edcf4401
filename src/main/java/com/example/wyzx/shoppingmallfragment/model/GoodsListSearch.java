/*
 * Maps the goods-search answer: a status code, a message and a list of found goods.
 * SearchGoodsActivity treats a null list the same as an empty one: it clears the results and shows
 * a toast. Any other list goes to a GoodsListSearchAdapter.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

/**
 * Goods found by a search (goodsListSearch).
 */
public class GoodsListSearch {
    private int code;
    private String msg;
    /**
     * May be null or empty when nothing matches; callers check both, as SearchGoodsActivity does
     * before building the adapter.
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
     * One hit: ids, name, logo and price as strings, like GoodIndex.Data but without buy_count.
     */
    public static class Data {
        private String id;
        /**
         * Shop id of the hit, kept apart from the goods id.
         */
        private String shangjia_id;
        private String name;
        private String logo;
        private String price;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setShangjia_id(String shangjia_id) {
            this.shangjia_id = shangjia_id;
        }

        public String getShangjia_id() {
            return shangjia_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return logo;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }
    }
}
