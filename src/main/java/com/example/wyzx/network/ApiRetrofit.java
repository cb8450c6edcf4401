/*
 * Builds a RetrofitInterface proxy whose OkHttpClient adds an Authorization header to each request
 * and logs traffic to Logcat. The token is read once per call, either from the activity's private
 * "app" preferences or, when no activity is passed, from ParamsConfig.token, and the header
 * interceptor captures it. Responses are decoded with Gson, and an RxJava call adapter is
 * registered. A proxy keeps its token until initRetrofit is called again.
 */
package com.example.wyzx.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.wyzx.config.ParamsConfig;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no state; every call to initRetrofit builds a fresh client and proxy, and nothing is
 * cached between calls.
 */
public class ApiRetrofit {
    /**
     * 初始化Retrofit配置
     *
     * @return 接口代理对象
     */
    // 添加拦截器 -------使用token
    public static RetrofitInterface initRetrofit(String baseUrl, Activity mActivity) {

        // 通过 Context.MODE_PRIVATE 指定读写操作仅限于调用的应用
        String token;
        if (mActivity == null) {
            token = ParamsConfig.token;
        } else {
            SharedPreferences sharedPreferences = mActivity.getSharedPreferences("app", Context.MODE_PRIVATE);
            // A missing "token" key yields the default empty string, and the header is then still
            // sent, with an empty value.
            token = sharedPreferences.getString("token", "");

        }

        // The interceptor captures this value, so a token saved to preferences later reaches
        // requests only through a newly built proxy.
        final String finalToken = token;
        // OkHttp hands each log line here, and it goes to Logcat at error level under the tag
        // okHttp.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            Log.e("okHttp", message);
        });
        // 只记录请求行和响应状态，避免把密码等请求体内容写入日志
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Rewrites each outgoing request; header() replaces any Authorization value already on the
        // request rather than adding a second one.
        Interceptor headerInterceptor = chain -> {
            Request originalRequest = chain.request();
            Request newRequest = originalRequest.newBuilder()
                    .header("Authorization", finalToken)
                    .build();

            return chain.proceed(newRequest);
        };

        // 创建一个证书信任管理器
        final X509TrustManager trustAllCert = new X509TrustManager() {
            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new java.security.cert.X509Certificate[0];
            }
        };

        // 创建一个不验证证书链的证书信任管理器。
        final TrustManager[] trustAllCerts = new TrustManager[]{trustAllCert};
        // 安装证书信任管理器
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        // 创建一个信任所有主机的主机验证器。
        HostnameVerifier hostnameVerifier = (hostname, session) -> true;

        //创建OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(headerInterceptor)
                .build();
        // Interceptors run in the order added, so the logger sees each request before the
        // Authorization header is set. Retrofit rejects a baseUrl whose path does not end in a
        // slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(RetrofitInterface.class);
    }
}
