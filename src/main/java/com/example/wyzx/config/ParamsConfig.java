/*
 * Keeps app-wide mutable state as public static fields: the app id and server addresses, the login
 * token and user id, owner, house and address details, selected staff ids, location data, and a
 * few flags and ids passed between screens. The values last only as long as the process and start
 * as empty strings or small defaults.
 */
package com.example.wyzx.config;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ParamsConfig {
    public static String sApp_Id = "74";//应用id
    /**
     * Has no trailing slash, unlike Api.sUrl, so a path appended to this one needs its own leading
     * slash.
     */
    public static String sUrl = "https://service.example";

    public static String baseUrl = "http://portal.example";
    public static String html5Url = baseUrl + "/h5/#/";

    public static Boolean ISQUERY = true;

    public static String token ="";
    public static String userId ="";
    public static String nickname = "";
    public static String houseAddress = "";
    public static String detailAddress = "";
    public static String houseArea = "";
    public static String houseType = "";
    public static String imgUrl = "";
    public static String headImgUrl = "";


    public static String ownerName = "";
    public static String ownerPhone = "";
    public static String province = "";
    public static String city = "";
    public static String district = "";
    public static String houseTypeId = "";

    //组别 管家（1） 设计师（2） 员工（3）
    public static String stewardTypeId ="1";
    public static String stewardId ="";
    public static String designerId ="";
    public static String workerId ="";
    /**
     * Holds one empty string, so its length is 1, not 0.
     */
    public static String [] workerIds = {""};
    public static String caseId ="";
    /**
     * A single list for the whole process: any screen that adds to it also sees entries left by
     * other screens until it is cleared.
     */
    public static List<String> idList= new ArrayList<>();
    //使用模板的item的position
    public static int mPosition = 0;
    //结构图url
    public static String structureChartUrl = "";

    //信息发布
    public static String latitude = "";
    public static String longitude = "";
    public static String address = "";
    public static String mCity = "";
    public static String sHint = "";
    public static Boolean isChoiceManager = false;
    //企业案例
    public static String uplod ="";

    //广告的id
    public static String tid = "";
    //商品的id
    public static String goodsId = "";
    //链接未连上的操作
    public static int isConnect = -1;
    public static Uri uri;
}
