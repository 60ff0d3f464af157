/*
 * Builds Retrofit implementations of the API interfaces. Both factory methods read a base URL from
 * string resources and attach a Gson converter and a fresh OkHttp client. They differ only in the
 * resource they read, rest_url or rest_geo_url.
 */
package com.selrorio.procesosmctarjetero.model.api;

import android.content.Context;

import com.selrorio.procesosmctarjetero.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * Each call builds a new client with 90-second connect, write and read timeouts and BASIC
     * logging, which logs request and response lines but not headers or bodies.
     */
    private static OkHttpClient getHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    public static <T> T createService(Class<T> clazz, Context context){
        String url = context.getString(R.string.rest_url);
        GsonConverterFactory factory = GsonConverterFactory.create();
        OkHttpClient client = getHttpClient();

        // Retrofit rejects a base URL whose path does not end in a slash, so both URL resources
        // must end with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(factory)
                .client(client)
                .build();

        return retrofit.create(clazz);
    }

    public static <T> T createServiceGeoLocalizacion(Class<T> clazz, Context context){
        String url = context.getString(R.string.rest_geo_url);
        GsonConverterFactory factory = GsonConverterFactory.create();
        OkHttpClient client = getHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(factory)
                .client(client)
                .build();

        return retrofit.create(clazz);
    }

}
