package com.example.wyzx.utils;

import android.content.Context;

import com.example.wyzx.config.Api;
import com.example.wyzx.shoppingmallfragment.interfaces.UrlServiceInterface;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the service host (Api.sUrl). The pairs given with addJson become the JSON body of
 * the requests of the UrlServiceInterface that getUrlServiceInterface() returns next; each
 * getInstance(...) chain starts with no pairs.
 */
public class HttpsUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    private final Map<String, String> params = new LinkedHashMap<>();

    private HttpsUtil() {
    }

    /**
     * The context may be null; it is not needed.
     */
    public static HttpsUtil getInstance(Context context) {
        return new HttpsUtil();
    }

    public HttpsUtil addJson(String key, String value) {
        params.put(key, value);
        return this;
    }

    public UrlServiceInterface getUrlServiceInterface() {
        final String json = new JSONObject(new LinkedHashMap<>(params)).toString();
        params.clear();
        OkHttpClient jsonClient = baseClient().newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    RequestBody body = request.body();
                    // A request that brings its own body (@Body) keeps it.
                    if ("POST".equals(request.method()) && (body == null || contentLength(body) == 0)) {
                        request = request.newBuilder().post(RequestBody.create(JSON, json)).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(Api.sUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(jsonClient)
                .build()
                .create(UrlServiceInterface.class);
    }

    private static long contentLength(RequestBody body) throws IOException {
        return body.contentLength();
    }

    private static synchronized OkHttpClient baseClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
