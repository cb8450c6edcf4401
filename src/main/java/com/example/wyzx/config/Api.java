/*
 * Collects the server endpoint strings used across the app as public static fields. Some are
 * absolute, built once at class load by appending a path to sUrl; the rest are bare paths with no
 * host, which must be joined to a base address by whoever uses them. The fields are not final, so
 * any of them can be reassigned at runtime, but a derived field keeps the sUrl value it was built
 * from.
 */
package com.example.wyzx.config;

public class Api {
    public static String sUrl = "https://service.example/";
    /**
     * Same value as ParamsConfig.sApp_Id, but the two are separate fields, so changing one does
     * not change the other.
     */
    public static String sApp_Id = "74";
    /**
     * Built once during class initialisation from the sUrl value at that moment; the concatenation
     * is not re-evaluated on each read.
     */
    public static String sIndex = sUrl+"api/decoration/index";
    public static String sDecoration = sUrl+"api/decoration/decoration";
    /*案例详情*/
    public static String sDecorationInfo = sUrl+"api/decoration/decorationInfo";
    public static String sDecorationSearch = sUrl+"api/decoration/decorationSearch";
    public static String sDecorationComment = sUrl+"api/decoration/decorationComment";
    public static String sDesignSketch = sUrl+"api/decoration/designSketch";
    public static String sDesignSketchInfo = sUrl+"api/decoration/designSketchInfo";
    public static String sClassroomDecoration = sUrl+"api/decoration/classroomDecoration";
    public static String sDecorationCompanyBanner = sUrl+"api/decoration/decorationCompanyBanner";
    public static String sDecorationCompany = sUrl+"api/decoration/decorationCompany";
    /*服务大厅*/
    public static String sDecorationCompanyRoom = sUrl+"api/decoration/serviceHall";
    /*服务大厅店铺*/
    public static String sDecorationCompanyRoom_Stylit = sUrl+"api/decoration/serviceHallShop";
    public static String sDecorationCompanyInfo = sUrl+"api/decoration/decorationCompanyInfo";
    public static String sDecorationCompanyServiceInfo = sUrl+"api/decoration/decorationCompanyServiceInfo";
    /**
     * A bare path with no host, unlike its sUrl-prefixed neighbours; used directly as a request
     * address it is only a relative string, so a base must be prepended first.
     */
    public static String COMPANY_HOURS_STATUS =  "api/decoration/housingStatus";
    public static String COMPANY_subscribe_SERVICE = "api/decoration/reservationService";
    public static String sCityList = sUrl+"api/decoration/cityList";
    public static String COMPANYAPPLYSERVICE = "api/decoration/applyService";
    /**
     * Another bare path; because absolute and relative entries are mixed in one class, a caller
     * must check which form a field has before building a request from it.
     */
    public static String CHECKPHONECODE = "api/decoration/smsVerification";
    public static String sServiceQualification = sUrl+"api/decoration/serviceQualification";

    /**
     * Holds only the path. The naming does not reveal the form: many absolute entries start with
     * "s", yet sCOMPANY_SERVICE on the next line is bare as well.
     */
    public static String ROOMSTYLES = "api/decoration/decorationCompanySearch";
    public static String sCOMPANY_SERVICE = "api/decoration/decorationCompanyService";
    public static String sMyselfDecorationType = sUrl+"api/decoration/myselfDecorationType";
    public static String sMyselfDecoration = sUrl+"api/decoration/myselfDecoration";
    /**
     * The path starts with a capital "Api" while most paths use "api"; whether the server treats
     * these alike is up to the server, so the case is kept exactly as written.
     */
    public static String sGetToken = sUrl+"Api/Public/getToken";
    public static String sMyselfDecorationComment = sUrl+"api/decoration/myselfDecorationComment";
    /**
     * Resolves to the same address as sDecorationCompanyRoom, and sServiceHallShop below matches
     * sDecorationCompanyRoom_Stylit, so two names reach one endpoint; reassigning one field does
     * not update its twin.
     */
    public static String sServiceHall =  sUrl+"api/decoration/serviceHall";
    public static String sServiceHallShop = sUrl+"api/decoration/serviceHallShop";

    public static String sPublish = sUrl+"api/article/publish";
    public static String sDesignSketchPublish = sUrl+"api/DesignSketch/publish";
    public static String sDecorateCasePublish = sUrl+"api/DecorateCase/publish";
    public static String sDesignSketchList = sUrl+"api/decoration/designSketchList";

    /*案材列表*/
    public static String sDecorationGoodslist = sUrl+"api/decoration/goodslist";
    /*开通城市*/

    public static String sServiceCityList = sUrl+"Api/decoration/serviceCityList";
    public static String sShopIndex = sUrl+"api/decoration/shopIndex";
    public static String sClassifyList = sUrl+"api/decoration/classifyList";
    /**
     * Not the same as sCouponsList further down: this one is absolute under api/decoration, the
     * other is a bare path under Api/Good.
     */
    public static String sCouponList = sUrl+"api/decoration/couponList";

    /*设计图点赞*/
    public static String sDecorationLike = sUrl+"api/decoration/decorationLike";
    /*设计图评论*/
    public static String sDecorationUserComment = sUrl+"api/decoration/decorationUserComment";
    /*设计图详情*/
    public static String sMyselfDecorationInfo = sUrl+"api/decoration/myselfDecorationInfo";
    /*效果图评论*/
    public static String sMyselfDecorationUserComment = sUrl + "api/decoration/myselfDecorationUserComment";
    /*效果图点赞*/
    public static String sMyselfDecorationLike = sUrl + "api/decoration/myselfDecorationLike";

    /*营业状态*/
    public static String sShopStatus = sUrl + "api/PersonalCenter/shopStatus";


    /*个人主页*/
    public static String MINE_MSG = "api/decoration/myList";
    /*设计师列表*/
    public static String DESIGN = "api/decoration/designer";
    /*企业的效果图*/
    public static String COMPANY_CASE = "api/decoration/decoration";
    /*个人的效果图*/
    public static String COMPANY_CASE2 = "api/decoration/myselfDecoration";
    /**
     * COMPANY_CASE, COMPANY_CASE2 and COMPANY_CASE3 are the bare forms of the paths in
     * sDecoration, sMyselfDecoration and sDesignSketch; the absolute and bare fields are
     * independent strings.
     */
    public static String COMPANY_CASE3 = "api/decoration/designSketch";
    //个人中心用户信息 api/decoration/personalData    post
    public static String PERSON_MSG = "api/decoration/personalData";
    public static String PHOTO_UPLOAD = "api/decoration/personalHeadSave";
    public static String COVER_UPLOAD = "api/decoration/personalCoverSave";
    /*租地方类型*/
    public static String ENTER_TYPE = "api/decoration/shopSettlement";
    public static String NICK_NAME = "api/decoration/personalNameSave";

    /*求职发布*/
    public static String sAuthentication = sUrl + "api/PersonalCenter/authentication";
    /**
     * The submit and list paths come in pairs for the person and shop sides: MARKET_SUBMIT_PERSON
     * goes with MARKET_GET_PERSON, and MARKET_SUBMIT_SHOP goes with MARKET_GET_SHOP.
     */
    public static String MARKET_SUBMIT_PERSON = "api/decoration/Recruitment";
    public static String MARKET_SUBMIT_SHOP = "api/decoration/RecruitmentEnterprise";
    public static String MARKET_GET_PERSON = "api/decoration/RecruitmentList";
    public static String MARKET_GET_SHOP = "api/decoration/RecruitmentEnterpriseList";
    /**
     * Uses the segment "decorationCompany", while the COMPANY_* paths below use
     * "DecorationCompany"; both are sent exactly as written.
     */
    public static String MARKET_GET_MARKET = "api/decorationCompany/saveShopStoreInfo";
    public static String MARKET_TYPE = "api/decoration/typeList";
/*营业范围*/
    public static String COMPANY_ENTERMSG = "api/DecorationCompany/getShopInfo";
    public static String COMPANY_SET_ENTERMSG = "api/DecorationCompany/saveShopInfo";
    public static String COMPANY_RANGE = "api/DecorationCompany/businessscope";
    public static String COMPANY_SCALE = "api/DecorationCompany/scale";
    public static String COMPANY_STYLE = "api/DecorationCompany/specialize";
    /*提示语*/
    public static String COMPANY_TSSERVICE = "api/decorationCompany/getSpecialService";
    public static String COMPANY_SAVETSSERVICE = "api/decorationCompany/saveSpecialService";
    public static String COMPANY_SERVICE = "api/DecorationCompany/serviceScope";
    public static String Job_TYPE = "api/decoration/position";
    /**
     * The bare form of sServiceCityList's path, including its capital "Api".
     */
    public static String CITY_TYPE = "Api/decoration/serviceCityList";
    public static String PERSON_SUBMIT = "api/decoration/identityAuthentication";


    /*轮播*/
    public static String sAdvertisingIndex = "Api/Advertising/AdvertisingIndex";
    /*轮播详情*/
    public static String sAdvertisingInfo = "Api/Advertising/AdvertisingInfo";
    /*发布广告*/
    public static String sAdvertisingPost = "Api/Advertising/AdvertisingPost";
    /*广告详情*/
    public static String sAdvertisingShare = "Api/Advertising/AdvertisingShare";
    /*我的账户*/
    public static String sBill = "Api/Advertising/bill";
    /*分销一级二级三级的用户和收益*/
    public static String sCommissionIndex = "Api/Advertising/CommissionIndex";
    /*发布动态*/
    public static String sDynamicIndex = "Api/Advertising/DynamicIndex";
    /*动态分类*/
    public static String sFocusType = "Api/Advertising/FocusType";
    /*动态列表*/
    public static String sFocusIndex = "Api/Advertising/FocusIndex";
    /*获取附近的人用户列表*/
    public static String sGetAdvertising = "Api/Advertising/GetAdvertising";
    /*分销用户的邀请码，和二级三级列表*/
    public static String sPromoteInvite = "Api/Advertising/PromoteInvite";
    /*发布人信息*/
    public static String sPromoteList = "Api/Advertising/PromoteList";
    /*支付密码的输入*/
    public static String sPaypwdInput = "Api/Advertising/paypwdInput";
    /*用户的个人中心列表*/
    public static String sSaaSList = "Api/Advertising/SaaSList";
    /*查找的条件*/
    public static String sTypeAllIndex = "Api/Advertising/TypeAllIndex";
    /*编辑个人信息*/
    public static String sUserEdit = "Api/Advertising/UserEdit";
    /*保存个人信息*/
    public static String sUserEditSave = "Api/Advertising/UserEditSave";
    /*提现申请*/
    public static String sWithdrawDeposit = "Api/Advertising/WithdrawDeposit";
    /*动态*/
    public static String sPostDynamic = "Api/Advertising/PostDynamic";

    /*广告接口*/
    /*版本*/
    public static String sBanben = "Api/Load/banben/";
    /*请求会员的信息*/
    public static String sAdvertisingApp = "Api/Advertising/AdvertisingApp";
    /*图片上传*/
    public static String sGetimg =  "Community/Api/getimg";
    /**
     * Like every entry from the carousel group down to the end of the class, a bare path with no
     * sUrl prefix.
     */
    public static String sUservip = "Api/vip/uservip";
    public static String sVipadd = "Api/vip/vipadd";
    /*提现*/
    public static String sTixina = "Api/vip/tixina";
    /*充值接口*/
    public static String sRecharge = "Api/vip/recharge";
    /*提现信息展示*/
    public static String sBacktype = "Api/vip/backtype";
    /*客服电话*/
    public static String sLinkman = "Api/vip/linkman";


    /*邀请码*/
    public static String sYaoqin = "Api/vip/yaoqin";
    /*业绩明细*/
    public static String sWorkpoints = "Api/vip/workpoints";
    /*反馈内容*/
    public static String sFeedback = "Api/vip/feedback";
    /*公告列表*/
    public static String sGongfenlist = "Api/vip/gongfenlist";
    /*客服电话*/
    public static String sLinkmanList = "Api/vip/linkmanList";

    /*附近的店铺*/
    public static String sNearbyshopfiltrate = "Api/NearbyGood/nearbyshopfiltrate";
    /*推荐的商品列表*/
    public static String sRecommended = "Api/NearbyGood/recommended";
    /*店铺的信息*/
    public static String sShangjiadetail = "Api/NearbyGood/shangjiadetail";
    /**
     * Ends with a slash, as sBanben does, so anything appended becomes an extra path segment, e.g.
     * sNearbyshopindexapp + "5" gives "Api/NearbyGood/nearbyshopindexapp/5".
     */
    public static String sNearbyshopindexapp = "Api/NearbyGood/nearbyshopindexapp/";
    /*推荐商品列表*/
    public static String sGoodslist = "Api/NearbyGood/goodslist";
    /*分类*/
    public static String sTypelist = "Api/NearbyGood/typelist";

    /*附近商铺的地址列表*/
    public static String sAddresslist = "Api/NearbyOrder/addresslist";
    /*添加地址*/
    public static String sAddressadd = "Api/NearbyOrder/addressadd";
    /*编辑默认地址*/
    public static String sAddressdefault= "Api/NearbyOrder/addressdefault";
    /*增加购物车*/
    public static String sCartadd = "Api/NearbyOrder/cartadd";
    /*购物车的详情*/
    public static String sCartlist = "Api/NearbyOrder/cartlist";
    /*商品详情*/
    public static String sGooddetail  = "/Api/NearbyGood/gooddetail";
    /*评论的图片*/
    public static  String sPinglunlist =  "Api/NearbyGood/pinglunlist";
    /*购物车数量修改*/
    public static String sCartedit = "Api/NearbyOrder/cartedit";
    /*删除购物车商品*/
    public static String sCartdel = "Api/NearbyOrder/cartdel";
    /*请求订单的立即提交*/
    public static String sOrderadd = "Api/NearbyOrder/orderadd";
    /*商品列表*/
    public static String sOrderlist = "Api/NearbyOrder/orderlist";
    /*订单详情*/
    public static String sOrderdetail = "Api/NearbyOrder/orderdetail";
    /*店铺的优惠券列表*/
    public static String sCouponsList = "Api/Good/couponsList";
    /*订单退款与售后列表*/
    public static String sOrderservice = "Api/NearbyOrder/orderservice";
    /*增加退款与售后*/
    public static String sOrderaftersale = "Api/NearbyOrder/orderaftersale";
    /*删除订单*/
    public static String sOrderdel = "Api/NearbyOrder/orderdel";
    /*确认收货*/
    public static String sShouhuo= "Api/NearbyOrder/shouhuo";
    /*发布评论*/
    public static String sPingjiaorder = "Api/NearbyOrder/pingjiaorder";

    /*登录*/
    public static String sReheard = "Api/Login/reheard";
    /*首页详情*/
    public static String sShopindexApp = "Api/NearbyGood/shopindexApp";


    /*分销*/
    /*分销首页*/
    public static String sShouye = "Api/Fenxiao/shouye";


    /*预约信息*/
    public static String sRestHome = "Api/restHome/restHome";
    /**
     * Uses "RestHome" while sRestHome above uses "restHome"; the two paths differ in case and are
     * sent as written.
     */
    public static String sStartService = "Api/RestHome/startService";
    /*服务详情*/
    public static String sRestHomeList = "Api/restHome/restHomeList";

    /*请求下单，调起微信支付接口*/
    public static String sRestHomeOrder = "api/RestHome/restHomeOrder";
    /*请求下单，调起微信支付接口*/
    public static String sSetRestHomeOrder = "api/RestHome/setRestHomeOrder";



    /*会员的推荐列表*/
    public static String sMyTeam = "api/RestHome/myTeam";
    /*申请接口*/
    public static String sAddRefund = "Api/RestHome/addRefund";
    /*退款记录*/
    public static String sRefund = "Api/RestHome/refund";
    /*确认完成接口*/
    public static String sConfirmCompleted = "Api/RestHome/ConfirmCompleted";
    /*获取*/
    public static String sRestHomeOrderInfo = "Api/restHome/restHomeOrderInfo";
    /*店铺的房间的详情*/
    public static String sRoomInfo = "Api/restHome/roomInfo";
    /*用户信息*/
    public static String sUserInfo =  "api/RestHome/userInfo";
    /*推广用户邀请列表*/
    public static String sLookList =   "api/RestHome/lookList";
    /*验证码*/
    public static String sVerify = "api/RestHome/verify";
    /*用户的支付密码*/
    public static String sRestHomePaypwdInput = "api/RestHome/paypwdInput";
    /*用户详情*/
    public static String sRestInvitation = "api/restHome/restInvitation";
    /*分销首页*/
    public static String sCard =  "api/restHome/card";
    /*回收需求接口*/
    public static String sSetRecoveryNeed = "api/RestHome/setRecoveryNeed";
    /*回收需求列表*/
    public static String sRecoveryNeedList = "api/RestHome/RecoveryNeedList";
    /*帮扶需求列表*/
    public static String sRecoveryNeed = "Api/restHome/recoveryNeed";
    /*帮扶需求详情*/
    public static String sRecoveryNeedInfo = "Api/restHome/recoveryNeedInfo";

    /**
     * Like the clock-in and task-center entries below, this keeps the lower-case "restHome"
     * segment under a capital "Api".
     */
    public static String sSetInvitation = "Api/restHome/setInvitation";
    public static String sGetRecoveryNeed  = "Api/restHome/getRecoveryNeed";

    public static String sClockIn = "Api/restHome/clockIn";
    public static String sClockInList = "Api/restHome/clockInList";
    public static String sTaskCenter = "Api/restHome/taskCenter";



}
