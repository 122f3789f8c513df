/*
 * Builds the Retrofit implementation of PromosService lazily and keeps it in a static field, so
 * every caller of getService shares one instance.
 */
package com.games.girls.kizi.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PromosHttpClient {

    private static PromosService promosService;

    private PromosHttpClient() {
    }

    public static void init() {
        // The base URL comes from the promos.api system property, falling back to the built-in
        // default; JSON bodies are converted with Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("promos.api", "http://promos-api.example/promos/api/mawdoua/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        promosService = retrofit.create(PromosService.class);
    }

    public static PromosService getService() {
        if(promosService==null) {
            init();
        }
        return promosService;
    }
}
