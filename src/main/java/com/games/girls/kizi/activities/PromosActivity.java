/*
 * Lists, in a grid backed by PromoAdapter, the promos of the category whose id and name were
 * stored in MyApp before this screen opened. A banner ad is loaded first, then the promo list is
 * requested asynchronously, and a failed call shows the no-connection alert.
 */
package com.games.girls.kizi.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.games.girls.kizi.MyApp;
import com.games.girls.kizi.R;
import com.games.girls.kizi.adapters.PromoAdapter;
import com.games.girls.kizi.domain.Promo;
import com.games.girls.kizi.services.PromosHttpClient;
import com.games.girls.kizi.services.PromosService;
import com.games.girls.kizi.util.BaseUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromosActivity extends AppCompatActivity {

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promos);

        MyApp myApp = (MyApp) getApplicationContext();
        setTitle(myApp.getCategoryName());

        adView = (AdView) findViewById(R.id.adViewPromos);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Final so the anonymous callback can set its adapter when the response arrives.
        final GridView promosList = (GridView) findViewById(R.id.promosList);

        PromosService promosService = PromosHttpClient.getService();
        promosService.listPromos(myApp.getCategoryId()).enqueue(new Callback<List<Promo>>() {
            @Override
            public void onResponse(Call<List<Promo>> call, Response<List<Promo>> response) {
                // response.body() is null for an unsuccessful status; PromoAdapter turns a null
                // list into an empty one, so the grid then shows no cells instead of failing.
                promosList.setAdapter(new PromoAdapter(PromosActivity.this, response.body()));
            }

            @Override
            public void onFailure(Call<List<Promo>> call, Throwable t) {
                BaseUtil.alertNoConnectionWithApi(PromosActivity.this).show();
            }
        });
    }
}
