/*
 * Hands out one shared Retrofit, with Gson conversion, built for BASE_URL.
 */
package com.sky.adproduct.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The web service; by default the stand-in on this machine. The start and the tests set its port
     * before the first screen opens.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Compared as text, so assigning a new BASE_URL produces a new client on the next call;
        // Retrofit requires the URL to end with a slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
