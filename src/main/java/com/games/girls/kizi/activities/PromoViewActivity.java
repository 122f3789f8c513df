/*
 * Shows one promo's name as the title, its start and end texts, and its web page in a WebView. All
 * four come from string extras of the starting intent.
 */
package com.games.girls.kizi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.games.girls.kizi.R;

public class PromoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promo_view);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("promoName"));
        ((TextView) findViewById(R.id.promoViewStart)).setText(intent.getStringExtra("promoStart"));
        ((TextView) findViewById(R.id.promoViewEnd)).setText(intent.getStringExtra("promoEnd"));

        WebView promoView = (WebView) findViewById(R.id.promoView);
        // Without a WebViewClient, links followed in the page would be handed to an outside
        // browser instead of staying in this view.
        promoView.setWebViewClient(new WebViewClient());
        promoView.loadUrl(intent.getStringExtra("promoLink"));
    }
}
