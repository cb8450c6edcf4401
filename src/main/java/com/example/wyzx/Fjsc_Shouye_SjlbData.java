/*
 * Serializable record for one merchant in the home-page merchant list; every field starts as an
 * empty string or an empty list rather than null.
 */
package com.example.wyzx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//首页商家列表数据
public class Fjsc_Shouye_SjlbData implements Serializable {
    /**
     * Each commodity is a plain string-to-string map, not a typed object.
     */
    public ArrayList<HashMap<String,String>> commodity = new ArrayList<>();
    public List<String> service_id = new ArrayList<>();
    public String distance = "";//商户距离
    public String id = "";//商户ID
    public String shangjianame = "";//商户名字
    public String logo = "";//商户头像
    public String xiao_num = "";//月销量
    public String shangjia_fen = "";//商户评分
    public String freight = "" ;//商户运费
    public String name = "";
    public String uptosend = "";
    public String duration = "";
}
