/*
 * Holds one string id, with a no-argument constructor plus a getter and setter.
 */
package com.example.wyzx.releasefragment.model;

public class IdList {
    String id;

    public IdList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
