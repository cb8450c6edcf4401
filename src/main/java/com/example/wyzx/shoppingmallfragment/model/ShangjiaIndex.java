/*
 * Plain holder for a shop's home-page answer: code and msg, plus data, which groups shangjia_img,
 * a list of image strings, and goodlist, a list of Goodlist items with an id, name, logo and
 * price. Each setter keeps the list it is given by reference and each getter returns it unchanged,
 * so either list may be null.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

/**
 * A shop's home page (shangjiaIndex): its banner images and goods.
 */
public class ShangjiaIndex {
    private int code;
    private String msg;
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

    public static class Data {
        /**
         * Order is kept as given; nothing here checks for a null or empty list.
         */
        private List<String> shangjia_img;
        private List<Goodlist> goodlist;

        public void setShangjia_img(List<String> shangjia_img) {
            this.shangjia_img = shangjia_img;
        }

        public List<String> getShangjia_img() {
            return shangjia_img;
        }

        public void setGoodlist(List<Goodlist> goodlist) {
            this.goodlist = goodlist;
        }

        public List<Goodlist> getGoodlist() {
            return goodlist;
        }

        public static class Goodlist {
            private String id;
            private String name;
            private String logo;
            /**
             * The price is text, so a value such as "19.9" must be parsed before any sum or
             * comparison.
             */
            private String price;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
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
}
