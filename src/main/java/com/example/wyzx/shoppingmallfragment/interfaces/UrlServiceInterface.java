/*
 * Retrofit service interface in which each method maps to one POST request; Retrofit generates the
 * implementation that sends it and converts the reply into the named model type. Methods returning
 * Observable send nothing until subscribed, while those returning Call must be run with execute or
 * enqueue, and a single Call can run only once. Fixed paths begin with a slash, so Retrofit
 * resolves them against the host root of the base URL and drops any path the base URL carries.
 */
package com.example.wyzx.shoppingmallfragment.interfaces;

import com.example.wyzx.shoppingmallfragment.model.BrandTypeList;
import com.example.wyzx.shoppingmallfragment.model.CartList;
import com.example.wyzx.shoppingmallfragment.model.CartNum;
import com.example.wyzx.shoppingmallfragment.model.ConcernShop;
import com.example.wyzx.shoppingmallfragment.model.DefualtAdress;
import com.example.wyzx.shoppingmallfragment.model.FastTypeList;
import com.example.wyzx.shoppingmallfragment.model.GoodIndex;
import com.example.wyzx.shoppingmallfragment.model.GoodsDetail;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;
import com.example.wyzx.shoppingmallfragment.model.GoodsListSearch;
import com.example.wyzx.shoppingmallfragment.model.HomeDataModel;
import com.example.wyzx.shoppingmallfragment.model.HomeHotBrand;
import com.example.wyzx.shoppingmallfragment.model.LastBrandTypeList;
import com.example.wyzx.shoppingmallfragment.model.LastTypeList;
import com.example.wyzx.shoppingmallfragment.model.NearbyShopIndexApp;
import com.example.wyzx.shoppingmallfragment.model.OrderInfo;
import com.example.wyzx.shoppingmallfragment.model.RecruitmentEnterprise;
import com.example.wyzx.shoppingmallfragment.model.RecruitmentEnterpriseList;
import com.example.wyzx.shoppingmallfragment.model.RecruitmentPerfect;
import com.example.wyzx.shoppingmallfragment.model.RecruitmentPerfectList;
import com.example.wyzx.shoppingmallfragment.model.ShangJiaDetail;
import com.example.wyzx.shoppingmallfragment.model.ShangjiaIndex;
import com.example.wyzx.shoppingmallfragment.model.ShopSettlement;
import com.example.wyzx.shoppingmallfragment.model.TypeList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UrlServiceInterface {
    @POST("/Api/NearbyGood/shopindexApp")
    Observable<HomeDataModel> getData();
    @POST("/Api/NearbyGood/ConcernShop")
    Observable<ConcernShop> getConcernShop();
    /**
     * Returns a Call rather than an Observable, so the caller runs it directly; call clone() to
     * get a fresh copy for a retry.
     */
    @POST("/Api/NearbyGood/shangjiaIndex")
    Call<ShangjiaIndex> getShangjiaIndex();
    @POST("/Api/NearbyGood/nearbyshopindexapp")
    Observable<NearbyShopIndexApp> getNearbyShopIndexApp();
    @POST("/Api/NearbyGood/hotRandIndex")
    Observable<HomeHotBrand> getHotBrandIndex();
    @POST("/Api/NearbyGood/fastTypeList")
    Observable<FastTypeList> getFastTypeList();
    @POST("/Api/NearbyGood/typelist")
    Observable<TypeList> getTypeList();
    @POST("/Api/NearbyGood/lastTypeList")
    Observable<LastTypeList> getLastTypeList();
    @POST("/Api/NearbyGood/brandTypeList")
    Observable<BrandTypeList> getBrandTypeList();
    @POST("/Api/NearbyGood/lastBrandTypeList")
    Observable<LastBrandTypeList> getLastBrandTypeList();
    @POST("/Api/NearbyGood/goodIndex")
    Observable<GoodIndex> getGoodIndex();
    @POST("/Api/NearbyGood/RecruitmentPerfectList")
    Observable<RecruitmentPerfectList> getRecruitmentPerfectList();
    @POST("/Api/NearbyGood/RecruitmentPerfect")
    Observable<RecruitmentPerfect> getRecruitmentPerfect();
    @POST("/Api/NearbyGood/RecruitmentEnterpriseList")
    Observable<RecruitmentEnterpriseList> getRecruitmentEnterpriseList();
    @POST("/Api/NearbyGood/RecruitmentEnterprise")
    Observable<RecruitmentEnterprise> getRecruitmentEnterprise();
    @POST("/Api/NearbyGood/shangjiadetail")
    Observable<ShangJiaDetail> getShangJiaDetail();
    /**
     * Fixed-path overload with no arguments, so the request carries no caller data.
     */
    @POST("/Api/NearbyGood/goodslist")
    Call<GoodsList> getGoodsList();
    @POST
    Call<GoodsList> getGoodsList(@Url String url, @Body RequestBody body);
    @POST("/Api/decoration/shopSettlement")
    Observable<ShopSettlement> getShopSettlement();
    @POST("/Api/NearbyGood/goodsListSearch")
    Observable<GoodsListSearch> getGoodsListSearch();
    /**
     * Another Call-returning method, so it runs through execute or enqueue, not through a
     * subscription.
     */
    @POST("/Api/NearbyOrder/cartNum")
    Call<CartNum> getCartNum();
    @POST
    Observable<CartList> getCartList(@Url String url);
    /**
     * Same shape as getCartList: the target, including any query, comes entirely from url.
     */
    @POST
    Observable<OrderInfo> setOrderAdd(@Url String url);
    @POST("/Api/NearbyOrder/addressdefault")
    Observable<DefualtAdress> getAddressDefault();
    @POST("/Api/NearbyOrder/orderdetail")
    Observable<GoodsDetail> getOrderDetail();
}
