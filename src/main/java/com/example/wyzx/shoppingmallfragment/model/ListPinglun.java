/*
 * Serializable record whose six String fields and listurl list start initialized, so none is null
 * until assigned null.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListPinglun implements Serializable {
    public String  id="", text="", fen="", user_name="",
            user_logo="", time="";
    public List<String> listurl = new ArrayList<>();
    public ListPinglun () {
    }
}
