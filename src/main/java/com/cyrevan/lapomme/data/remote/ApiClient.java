/*
 * Builds the one Retrofit instance that the app's remote calls go through. When the class loads, a
 * static OkHttp builder is set up with 40-second connect and read timeouts and a HeaderInterceptor
 * for every request. getRetrofit later builds the client from that builder. It pairs the client
 * with a Gson converter and an RxJava 2 call adapter, so interface methods can return Single or
 * Completable.
 */
package com.cyrevan.lapomme.data.remote;

import app.strings.StringDecoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevan.lapomme.data.helpers.interceptors.HeaderInterceptor;
import com.cyrevan.lapomme.data.model.BooleanDeserializer;
import com.cyrevan.lapomme.data.model.ContentDeserializer;
import com.cyrevan.lapomme.data.model.Variant;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;
    
    /**
     * Configured only in the static block below, which runs before any getRetrofit call can build
     * a client from it.
     */
    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    
    static {
        StringDecoder.decodeString(179);
        StringDecoder.decodeString(180);
        httpClientBuilder.connectTimeout(40L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(40L, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new HeaderInterceptor());
    }

    public static String getHost() {
        return StringDecoder.decodeString(178);
    }

    /**
     * The base URL: the shop server on this machine, from the system property shop.api.url (in
     * place of the host plus its fixed suffix).
     */
    public static String getBaseUrl() {
        return System.getProperty("shop.api.url", "http://127.0.0.1:8080/");
    }
    
    public static Retrofit getRetrofit() {
        // Built on the first call and reused after that, so the shop.api.url property is read only
        // once. Changing it later does not affect the existing instance.
        if (retrofit == null) {
            // The Variant adapter and the adapter keyed on primitive boolean apply to every
            // request and response body that this Retrofit converts.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Variant.class, new ContentDeserializer())
                    .registerTypeAdapter(boolean.class, new BooleanDeserializer())
                    .create();
            
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(httpClientBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
