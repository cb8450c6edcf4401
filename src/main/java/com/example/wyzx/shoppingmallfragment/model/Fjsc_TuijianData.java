package com.example.wyzx.shoppingmallfragment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * String fields start empty rather than null, and newgoodguige starts as an empty list.
 */
public class Fjsc_TuijianData implements Serializable {
    public  String id = "",shangjia_id="", logo ="", name="",
            buy_count  = "", price = "";
    public ArrayList<HashMap<String,String>> newgoodguige = new ArrayList<>();//商品规格
    public  JSONObject guige ;//商品规格

}
