/*
 * Holds the parsed reply of the case list: a status code, a message and Data, whose list has one
 * card per case. The class is only fields with getters and setters; CaseListActivity reads code
 * and data.list and gives the list to HomeNewsAdapter. Inside Data, the nested class named List
 * hides java.util.List, so the field types there spell out java.util.List in full.
 */
package com.example.wyzx.homefragment.model;

/**
 * Reply of /api/decorationCase/list: code, msg and a page of case cards in data.list.
 */
public class HomeData {

    /**
     * CaseListActivity takes any value above 0 as success and only then reads data.
     */
    private int code;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A wrapper that carries only the page of case cards.
     */
    public static class Data {

        /**
         * One element per case in the page; an empty list makes CaseListActivity show its empty
         * text.
         */
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        /**
         * One case card. is_like is 0 while the user has not liked the case.
         */
        public static class List {

            /**
             * The case's id as an Int.
             */
            private int id;
            private String logo;
            private String publisher;
            private String owner_img;
            /**
             * The like count as an Int; it starts at 0 on a new object.
             */
            private int like_num;
            /**
             * An int flag rather than a boolean, so any value other than 0 is not covered by the
             * class comment.
             */
            private int is_like;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPublisher() {
                return publisher;
            }

            public void setPublisher(String publisher) {
                this.publisher = publisher;
            }

            public String getOwner_img() {
                return owner_img;
            }

            public void setOwner_img(String owner_img) {
                this.owner_img = owner_img;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }
        }
    }
}
