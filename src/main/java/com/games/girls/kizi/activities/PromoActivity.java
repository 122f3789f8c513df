/*
 * Shows one promo's detail screen. The promo id and name are read from the shared MyApp object,
 * the promo is fetched asynchronously through PromosService, and its image, title and dates fill
 * the views when the response arrives. A banner ad and an interstitial ad load at start. Tapping
 * the open button either shows the interstitial or goes straight to showPromoView, which hands the
 * promo to PromoViewActivity. The click listener is attached only after a promo has arrived, so
 * showPromoView has a promo to read.
 */
package com.games.girls.kizi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.games.girls.kizi.MyApp;
import com.games.girls.kizi.R;
import com.games.girls.kizi.domain.Promo;
import com.games.girls.kizi.services.PromosHttpClient;
import com.games.girls.kizi.services.PromosService;
import com.games.girls.kizi.util.BaseUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoActivity extends AppCompatActivity {

    private MyApp myApp;
    /**
     * Set from the network response and stays null until onResponse delivers a body.
     */
    private Promo promo;
    private ImageView inPromoImg;
    private TextView inPromoTitle;
    private TextView inPromoStart;
    private TextView inPromoEnd;
    private ImageButton openPromo;

    /**
     * Created and loaded in initAds; the open button checks isLoaded before showing it.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promo);

        myApp = (MyApp) getApplicationContext();
        setTitle(myApp.getPromoName());

        // Runs after setContentView because initAds looks up the banner view in the inflated
        // layout.
        initAds();

        inPromoImg = (ImageView) findViewById(R.id.inPromoImg);
        inPromoTitle = (TextView) findViewById(R.id.inPromoTitle);
        inPromoStart = (TextView) findViewById(R.id.inPromoStart);
        inPromoEnd = (TextView) findViewById(R.id.inPromoEnd);
        openPromo = (ImageButton) findViewById(R.id.openPromo);

        // Lets a title longer than its TextView scroll instead of being cut off.
        inPromoTitle.setMovementMethod(new ScrollingMovementMethod());

        PromosService promosService = PromosHttpClient.getService();
        promosService.getPromo(myApp.getPromoId()).enqueue(new Callback<Promo>() {
            @Override
            public void onResponse(Call<Promo> call, Response<Promo> response) {

                promo = response.body();
                // A response without a body, as for an unsuccessful status, is treated as a
                // failure, so the user sees the same no-connection alert.
                if (promo == null) {
                    onFailure(call, null);
                    return;
                }

                Glide.with(PromoActivity.this).load(promo.screenshot).into(inPromoImg);
                inPromoTitle.setText(promo.title);
                inPromoStart.setText(BaseUtil.dateFormat.format(promo.date_debut));
                inPromoEnd.setText(BaseUtil.dateFormat.format(promo.date_fin));

                openPromo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the interstitial has not finished loading, go straight to the promo
                        // view with adLoaded false; otherwise the ad's onAdClosed listener
                        // continues with adLoaded true once the user dismisses it.
                        if(interstitialAd.isLoaded())
                            interstitialAd.show();
                        else
                            showPromoView(false);
                    }
                });
            }

            @Override
            public void onFailure(Call<Promo> call, Throwable t) {
                BaseUtil.alertNoConnectionWithApi(PromoActivity.this).show();
            }
        });
    }

    private void initAds() {
        AdView bannerAd = (AdView)findViewById(R.id.adViewPromo);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                showPromoView(true);
            }
        });
    }

    /**
     * Passes the promo fields and whether an ad was shown to PromoViewActivity as extras, and
     * writes the promo id and name back to MyApp so screens that read them from there see this
     * promo.
     */
    private void showPromoView(boolean adLoaded) {
        Intent showPromoView = new Intent(this,PromoViewActivity.class);
        showPromoView.putExtra("promoName",promo.title);
        showPromoView.putExtra("promoLink",promo.link);
        showPromoView.putExtra("promoStart", BaseUtil.dateFormat.format(promo.date_debut));
        showPromoView.putExtra("promoEnd",BaseUtil.dateFormat.format(promo.date_fin));
        showPromoView.putExtra("adLoaded",adLoaded);
        myApp.setPromoId(promo.id);
        myApp.setPromoName(promo.title);
        startActivity(showPromoView);
    }
}
