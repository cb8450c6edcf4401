/*
 * Serializable holder of a list of String-to-String maps and an id string, both initialized empty
 * so neither starts out null.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Txdd_Yhj_GridData implements Serializable {
    public ArrayList<HashMap<String,String>> mylist=new ArrayList<HashMap<String,String>>();
    public String sName_id="";
}
