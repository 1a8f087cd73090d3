package com.cyrevan.lapomme.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevan.lapomme.data.helpers.interceptors.HeaderInterceptor;
import com.cyrevan.lapomme.data.model.BooleanDeserializer;
import com.cyrevan.lapomme.data.model.ContentDeserializer;
import com.cyrevan.lapomme.data.model.Variant;

import g.a0;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.g_2;
import retrofit2.r;

/**
 * Holds one Retrofit instance, built on first use and shared by every caller.
 */
public class ApiClient {

    private static r retrofit = null;
    
    private static a0.a httpClientBuilder = new a0.a();
    
    static {
        e.a.a.a.a(179);
        e.a.a.a.a(180);
        httpClientBuilder.b(40L, TimeUnit.SECONDS);
        httpClientBuilder.c(40L, TimeUnit.SECONDS);
        // The HeaderInterceptor is added here, before getRetrofit builds the client from this
        // builder.
        httpClientBuilder.a(new HeaderInterceptor());
    }

    public static String getHost() {
        return e.a.a.a.a(178);
    }

    /**
     * The base URL is the host plus a fixed suffix. getHost alone omits that suffix.
     */
    public static String getBaseUrl() {
        return getHost() + e.a.a.a.a(177);
    }
    
    public static r getRetrofit() {
        // Built only once, so later changes to the host or builder never reach the cached
        // instance.
        if (retrofit == null) {
            // The boolean adapter is registered for primitive boolean only. Boxed Boolean fields
            // use Gson's default handling.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Variant.class, new ContentDeserializer())
                    .registerTypeAdapter(boolean.class, new BooleanDeserializer())
                    .create();
            
            retrofit = new r.b()
                    .a(getBaseUrl())
                    .a(httpClientBuilder.a())
                    .a(g_2.a())
                    .a(retrofit2.w.a.a.a(gson))
                    .a();
        }
        return retrofit;
    }
}
