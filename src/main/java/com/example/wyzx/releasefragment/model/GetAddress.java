package com.example.wyzx.releasefragment.model;

import java.util.List;

/**
 * Reply of the area list (provinces for level 1, the cities of one province for level 2).
 */
public class GetAddress {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One area: its id (sent back as area_id for the next level) and its name.
     */
    public static class Data {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
