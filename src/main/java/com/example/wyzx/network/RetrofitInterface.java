/*
 * Declares the backend's HTTP endpoints as Retrofit methods; each returns an unexecuted Call that
 * the caller runs with execute or enqueue. Form posts send @Field values as an
 * application/x-www-form-urlencoded body, and GETs send @Query values in the URL. getGoodsList and
 * getCityList take a full @Url plus a prebuilt RequestBody. Calls typed as ResponseBody hand back
 * the raw body, which the caller must read and close, while the Gson converter decodes the others
 * into model classes. Proxies come from ApiRetrofit.initRetrofit, whose client adds the
 * Authorization header, so no method declares it.
 */
package com.example.wyzx.network;

import com.example.wyzx.homefragment.model.DesignerSearch;
import com.example.wyzx.homefragment.model.HomeData;
import com.example.wyzx.homefragment.model.SearchCityListBean;
import com.example.wyzx.homefragment.model.StyleAndLevel;
import com.example.wyzx.homefragment.model.WorkerSearch;
import com.example.wyzx.homefragment.model.WorkerType;
import com.example.wyzx.model.CaseView;
import com.example.wyzx.myfragment.model.AddressList;
import com.example.wyzx.myfragment.model.Subscribe;
import com.example.wyzx.myfragment.model.WalletDetails;
import com.example.wyzx.releasefragment.model.GetAddress;
import com.example.wyzx.releasefragment.model.MaterialsList;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;
import com.example.wyzx.shoppingmallfragment.model.OrderInfo;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitInterface {

    // 登录接口
    @POST("/api/Account/login")
    @FormUrlEncoded
    Call<ResponseBody> setLogin(@Field("mobile") String mobile,
                                @Field("password") String password,
                                @Field("type") int type);


    // 发送短信验证码
    @POST("/api/Account/sendSms")
    @FormUrlEncoded
    Call<ResponseBody> toSendSms(@Field("mobile") String mobile);


    // 注册
    @FormUrlEncoded
    @POST("/api/Account/register")
    Call<ResponseBody> setRegister(@Field("mobile") String mobile,
                                   @Field("password") String password,
                                   @Field("sms_code") String sms_code,
                                   @Field("sms_code_key") String sms_code_key,
                                   @Field("headimgurl") String headimgurl,
                                   @Field("nickname") String nickname,
                                   @Field("appId") String appId);



    // 忘记密码
    @FormUrlEncoded
    @POST("api/Account/forgetPassword")
    Call<ResponseBody> setForgetPassword(@Field("mobile") String mobile,
                                         @Field("password") String password,
                                         @Field("sms_code") String sms_code,
                                         @Field("sms_code_key") String sms_code_key);


    // 用户信息
    @GET("/api/User/info")
    Call<ResponseBody> getUserInfo();


    // 编辑用户信息
    @POST("/api/User/updateUserInfo")
    @FormUrlEncoded
    Call<ResponseBody> setUpdate(@Field("headimgurl") String headimgurl,
                                 @Field("nickname") String nickname);


    // 创建报装订单
    @FormUrlEncoded
    @POST("/api/decorationTrade/create")
    Call<ResponseBody> setCreateOrder(@Field("house_area_province") String house_area_province,
                                      @Field("house_area_city") String house_area_city,
                                      @Field("house_area_district") String house_area_district,
                                      @Field("house_address") String house_address,
                                      @Field("deed_acreage") String deed_acreage,
                                      @Field("house_type_id") String house_type_id,
                                      @Field("owner_name") String owner_name,
                                      @Field("mobile") String mobile,
                                      @Field("steward_type") String steward_type,
                                      @Field("steward_id") String steward_id,
                                      @Field("designer_id") String designer_id,
                                      @Field("worker_ids") String worker_ids);


    // 报装订单详情
    @GET("/api/decorationTrade/info")
    Call<OrderInfo> getDecorationTrade(@Query("tid") String id);
    // 首页banner图
    @GET("/api/Index/banner")
    Call<ResponseBody> getHomeBanner();
    // 省市区数据（三级联动）
    @GET("/api/index/areaList")
    Call<GetAddress> getAddress(@Query("level") String level,
                                @Query("area_id") String area_id);


    // 报装订单详情（表单提交）
    @FormUrlEncoded
    @POST("/api/decorationTrade/info")
    Call<ResponseBody> getCreateOrder(@Field("tid") String tid);
    // 创建报装订单
    @FormUrlEncoded
    @POST("/api/decorationTrade/create")
    Call<ResponseBody> getLookList(@Field("house_area_province") String house_area_province,
                                   @Field("house_area_city") String house_area_city,
                                   @Field("house_area_district") String house_area_district,
                                   @Field("house_address") String house_address,
                                   @Field("deed_acreage") String deed_acreage,
                                   @Field("house_type_id") String house_type_id,
                                   @Field("owner_name") String owner_name,
                                   @Field("mobile") String mobile,
                                   @Field("steward_type") String steward_type,
                                   @Field("steward_id") String steward_id,
                                   @Field("designer_id") String designer_id,
                                   @Field("worker_ids") String worker_ids);


    // 获取配置信息
    @GET("/api/index/config")
    Call<ResponseBody> getConfig();


    // 装修案例列表
    @GET("/api/decorationCase/list")
    Call<HomeData> getHomeData(@Query("page_no") String pageNo,
                               @Query("page_size") String pageSize,
                               @Query("area") String area,
                               @Query("style_id") String style,
                               @Query("house_type_id") String house_type_id,
                               @Query("query_word") String query_word,
                               @Query("show_type") String show_type,
                               @Query("laborer_id") String laborerId);


    // 多选工人提交
    @GET("/api/decorationTrade/workerToManyChecked")
    Call<ResponseBody> setWorkerToManyChecked(@Query("worker_ids") String workerIds);


    // 钱包转账配置
    @GET("/api/Wallet/transferConfig")
    Call<ResponseBody> getTransferConfig();
    // 钱包明细
    @GET("/api/Wallet/list")
    Call<WalletDetails> getWalletDetails(@Query("time") String time);
    // 转账
    @FormUrlEncoded
    @POST("/api/Wallet/transfer")
    Call<ResponseBody> setTransfer(@Field("password") String password,
                                   @Field("amount") String amount);


    // 材料列表
    @GET("/api/decorationTrade/materialsList")
    Call<MaterialsList> getMaterials(@Query("tid") String tid);


    // 商品列表
    @POST
    Call<GoodsList> getGoodsList(@Url String url, @Body RequestBody floorIds);


    // 商品详情
    @POST("/Api/NearbyGood/gooddetail")
    Call<GoodsList> getGoodsDetail(@Body RequestBody goodsId);


    // 支付
    @FormUrlEncoded
    @POST("/api/Pay/payment")
    Call<ResponseBody> setWXPay(@Field("oid") String oid);


    // 完成订单
    @GET("/api/MyTakeOrder/complete")
    Call<ResponseBody> setComplete(@Query("oid") String oid);


    // 查找设计师
    @GET("/api/Designer/findDesignerList")
    Call<DesignerSearch> getDesignData(@Query("key_word") String key_word,
                                       @Query("level_id") String level_id,
                                       @Query("style_id") String style_id,
                                       @Query("province") String province,
                                       @Query("city") String city,
                                       @Query("district") String district,
                                       @Query("page") String page,
                                       @Query("limit") String limit,
                                       @Query("is_reservation") String is_reservation);


    // 查找工人
    @GET("/api/Worker/findWorkerList")
    Call<WorkerSearch> getWorkerData(@Query("key_word") String key_word,
                                     @Query("type_id") int type_id,
                                     @Query("page") String page,
                                     @Query("limit") String limit,
                                     @Query("province") String province,
                                     @Query("city") String city,
                                     @Query("district") String district,
                                     @Query("is_reservation") String is_reservation,
                                     @Query("worker_type") String worker_type);


    // 提交设计案例
    @POST("/api/MyTakeOrder/submitDesign")
    @FormUrlEncoded
    Call<ResponseBody> setUploadCase(@Field("tid") String tid,
                                     @Field("oid") String oid,
                                     @Field("structure_chart") String structure_chart,
                                     @Field("design_drawing") String design_drawing,
                                     @Field("effect_picture") String effect_picture,
                                     @Field("design_des") String design_des,
                                     @Field("style_id") String style_id);



    // 设计师类型（原始响应）
    @GET("/api/Designer/designerType")
    Call<ResponseBody> getHouseType();


    // 编辑个人资料
    @FormUrlEncoded
    @POST("/api/User/updateUserInfo")
    Call<ResponseBody> setUpload(@Field("headimgurl") String headimgurl,
                                 @Field("nickname") String nickname);


    /**
     * 报装订单关联材料订单
     */
    @POST("/api/decorationTrade/tradeBindMaterials")
    @FormUrlEncoded
    Call<ResponseBody> setTradeBindMaterials(@Field("decoration_tid") String decoration_tid,
                                             @Field("goods_oid") String goods_oid);


    /**
     * 取消关联材料
     */

    @POST("/api/decorationTrade/cancelBindMaterials")
    @FormUrlEncoded
    Call<ResponseBody> setRelevanceMaterials(@Field("id") int id);


    // 城市列表
    @POST
    Call<SearchCityListBean> getCityList(@Url String url, @Body RequestBody levelId);


    /**
     * 获取当前登录用户预约（关注）的设计师或工人
     */
    @FormUrlEncoded
    @POST("/api/user/reservationList")
    Call<Subscribe> getReservationList(@Field("page_no") String page,
                                       @Field("page_size") String page_size);


    /**
     * 预约（关注）设计师
     */
    @FormUrlEncoded
    @POST("/api/Designer/designerCollect")
    Call<ResponseBody> setDesignerCollect(@Field("status") String status,
                                          @Field("designer_id") String designer_id);


    /**
     * 获取设计师风格和等级
     */
    @GET("/api/Designer/designerType")
    Call<StyleAndLevel> getDesignerType();


    /**
     * 获取工人的工种
     */
    @GET("/api/Worker/workerType")
    Call<WorkerType> getWorkerType(@Query("is_show_steward") int is_show_steward);

    /**
     * 预约（关注）工人
     */
    @FormUrlEncoded
    @POST("/api/Worker/workerCollect")
    Call<ResponseBody> setWorkerCollect(@Field("status") String status,
                                        @Field("worker_id") String worker_id);


    /**
     * 用户分享
     */
    @POST("/api/share/add")
    @FormUrlEncoded
    Call<ResponseBody> addShare(@Field("type") String type,
                                @Field("forum_id") String forum_id,
                                @Field("sharer_id") String sharer_id);

    /**
     * 点赞与点踩
     */
    @POST("/api/like/operate")
    @FormUrlEncoded
    Call<ResponseBody> setOperate(@Field("type") String type,
                                  @Field("forum_id") String forum_id,
                                  @Field("operate_type") String operate_type);


    // 获取地址
    @GET("/api/User/viewAddress")
    Call<ResponseBody> getAddressInfo(@Query("id") String id);

    @GET("/api/User/delAddress")
    Call<ResponseBody> setDelAddress(@Query("id") String id);

    @POST("/api/User/createAddress")
    @FormUrlEncoded
    Call<ResponseBody> setCreateAddress(@Field("username") String username,
                                              @Field("phone") String phone,
                                              @Field("sheng") String sheng,
                                              @Field("shi") String shi,
                                              @Field("qu") String qu,
                                              @Field("detail") String detail,
                                              @Field("is_default") String is_default);



    /**
     * Sends every value, including appId, user_id and id, as query parameters of a GET rather than
     * as a form. The path has no leading slash and ends in one, so it resolves under the base
     * URL's path: a base path of /v1/ gives /v1/Api/Order/addressadd/?appId=..., and a root base
     * URL gives /Api/Order/addressadd/. Non-null values are appended in parameter order and
     * percent-encoded. Null ones are skipped, which shortens the query.
     */
    @GET("Api/Order/addressadd/")
    Call<ResponseBody> setUpdateAddress(@Query("appId") String appId,
                                        @Query("user_id") String user_id,
                                        @Query("username") String username,
                                        @Query("phone") String phone,
                                        @Query("sheng") String sheng,
                                        @Query("shi") String shi,
                                        @Query("qu") String qu,
                                        @Query("detail") String detail,
                                        @Query("is_default") String is_default,
                                        @Query("id") String id);

    /**
     * Resolves under the base URL's path in the same way as setUpdateAddress, and passes appId and
     * user_id explicitly as query values. Gson decodes the JSON body into AddressList. A body that
     * does not fit raises a conversion error, which reaches onFailure or is thrown by execute. A
     * non-2xx reply gives a null body().
     */
    @GET("Api/Order/addresslist/")
    Call<AddressList> getAddressList(@Query("appId") String appId,
                                     @Query("user_id") String user_id

    );


    /**
     * Queries by tid from the host root and decodes the reply into CaseView; getDecorationTrade
     * and getMaterials use the same tid parameter name, each against its own path.
     */
    @GET("/api/decorationTrade/effectPicture")
    Call<CaseView> getCaseView(@Query("tid") String tid);

}
