/*
 * Maps the mall home answer: a status code, a message and one data object. The data object holds
 * two lists: the goods types, each with an id, a name and a logo, and the banner images, each with
 * a single url.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Mall home (shopindexApp): the goods types and the banner images.
 */
public class HomeDataModel {
    private int code;
    private String msg;
    /**
     * A single object that holds both lists.
     */
    private DataBean data;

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Declared as ArrayList, unlike lunBeans, so callers get the concrete list type directly.
         */
        private ArrayList<TypeListBean> typelist;
        /**
         * Banner entries in the order received; each one only holds its image url.
         */
        private List<LunBeansBean> lunBeans;

        public void setTypelist(ArrayList<TypeListBean> typelist) {
            this.typelist = typelist;
        }

        public ArrayList<TypeListBean> getTypelist() {
            return typelist;
        }

        public void setLunBeans(List<LunBeansBean> lunBeans) {
            this.lunBeans = lunBeans;
        }

        public List<LunBeansBean> getLunBeans() {
            return lunBeans;
        }

        /**
         * One goods type on the home page: id, name and logo, all strings.
         */
        public static class TypeListBean {
            private String id;
            private String name;
            private String logo;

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
        }

        /**
         * One banner image.
         */
        public static class LunBeansBean {
            private String url;

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
