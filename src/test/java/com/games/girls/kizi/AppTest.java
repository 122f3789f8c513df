/*
 * Robolectric tests that drive each screen against a local HTTP server serving a JSON data file.
 * They check what the screens display, which activity each starts, and what it leaves in MyApp.
 * The server starts once for the class, and before each test the promos.api property is pointed at
 * it and PromosHttpClient is re-initialised. Asynchronous answers are pumped by await, and the
 * last test points the client at bad addresses to check the no-connection alert.
 */
package com.games.girls.kizi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.games.girls.kizi.activities.*;
import com.games.girls.kizi.adapters.PromoAdapter;
import com.games.girls.kizi.domain.Promo;
import com.games.girls.kizi.services.*;
import com.games.girls.kizi.util.BaseUtil;
import com.sun.net.httpserver.HttpServer;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import promosapi.PromosApi;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static HttpServer api;
    private MyApp app;

    @BeforeClass
    public static void startApi() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // so Retrofit answers on the main looper
        // One server serves every test. It binds a free loopback port, which is read back through
        // api.getAddress().
        api = PromosApi.start("stubs/promos.json");
    }

    @Before
    public void pointAtApi() {
        // init is called after the property is set, so the service uses the new address.
        // alertShows repeats this pair to change the address.
        System.setProperty("promos.api", "http://127.0.0.1:" + api.getAddress().getPort() + PromosApi.PATH);
        PromosHttpClient.init();
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds in all, running queued
     * main-looper tasks so Retrofit callbacks get delivered. It returns quietly on timeout and
     * leaves the following assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
    }

    /**
     * Accepts an Activity, searched from its decor view, or any View such as an adapter row or a
     * dialog window.
     */
    private static String text(Object screen, int id) {
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next intent the activity started and checks its target class. The intent is
     * returned so a test can launch that screen with its extras.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherListsCategoriesOfTheChosenMainCategoryAndOpensTheirPromos() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Spinner mainCategories = main.findViewById(R.id.mainCategories);
        ListView categories = main.findViewById(R.id.categoriesList);
        // Two categories arrive without any tap, because the spinner's first item is selected when
        // its adapter is set.
        await(() -> categories.getCount() == 2);
        assertEquals("Food", text(mainCategories.getAdapter().getDropDownView(1, null, mainCategories), R.id.mainCategoryName));
        mainCategories.setSelection(1);
        await(() -> categories.getCount() == 1);
        // Clicking row 0 of the one-category list must store that category in MyApp before
        // PromosActivity starts.
        categories.performItemClick(null, 0, 0);
        started(main, PromosActivity.class);
        assertEquals("3 Pizza", app.getCategoryId() + " " + app.getCategoryName());
    }

    @Test
    public void promosShowTheirDatesAndOpenOrClosedStateAndOpenOnTap() throws Exception {
        // PromosActivity gets its category from MyApp, so these fields are set before it is
        // created.
        app.setCategoryId(1);
        app.setCategoryName("Shoes");
        PromosActivity promos = Robolectric.setupActivity(PromosActivity.class);
        assertEquals("Shoes", promos.getTitle());
        GridView grid = promos.findViewById(R.id.promosList);
        await(() -> grid.getCount() == 2);
        View past = grid.getAdapter().getView(0, null, grid), ahead = grid.getAdapter().getView(1, null, grid);
        assertEquals("01/12/2018 31/01/2019 Closed Open", text(past, R.id.promoStart) + " " + text(past, R.id.promoEnd)
                + " " + text(past, R.id.promoStateText) + " " + text(ahead, R.id.promoStateText));
        // A promo that starts and ends at today's midnight checks the boundary: it must still
        // count as Open.
        Promo today = new Promo();
        today.date_debut = today.date_fin = BaseUtil.setTimeToMidnight(new Date());
        assertEquals("Open", text(new PromoAdapter(promos, Collections.singletonList(today)).getView(0, null, grid), R.id.promoStateText));
        ahead.performClick();
        started(promos, PromoActivity.class);
        assertEquals("2 Summer sale", app.getPromoId() + " " + app.getPromoName());
    }

    /**
     * Waits until the title view has text, meaning the promo's details have arrived, before the
     * caller asserts.
     */
    private PromoActivity promo() throws Exception {
        app.setPromoId(2);
        app.setPromoName("Summer sale");
        PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
        await(() -> text(promo, R.id.inPromoTitle).length() > 0);
        return promo;
    }

    @Test
    public void promoShowsItsDetails() throws Exception {
        PromoActivity promo = promo();
        assertEquals("Summer sale Summer sale 01/06/2026 31/12/2099", promo.getTitle() + " " + text(promo, R.id.inPromoTitle)
                + " " + text(promo, R.id.inPromoStart) + " " + text(promo, R.id.inPromoEnd));
    }

    @Test
    public void openPromoShowsItsPage() throws Exception {
        PromoActivity promo = promo();
        promo.findViewById(R.id.openPromo).performClick();
        // Building the page from the captured intent passes on the extras PromoActivity put in it.
        Activity page = Robolectric.buildActivity(PromoViewActivity.class, started(promo, PromoViewActivity.class)).setup().get();
        assertEquals("Summer sale 01/06/2026 31/12/2099", page.getTitle() + " " + text(page, R.id.promoViewStart)
                + " " + text(page, R.id.promoViewEnd));
        assertEquals("http://shop.example/summer", shadowOf((WebView) page.findViewById(R.id.promoView)).getLastLoadedUrl());
    }

    @Test
    public void apiClientReturnsTheApisData() throws Exception {
        // execute() runs each call synchronously on the test thread, so no await is needed here.
        PromosService service = PromosHttpClient.getService();
        assertEquals("Fashion", service.listMainCategories().execute().body().get(0).nom);
        assertEquals("Bags Bags", service.listAllCategories().execute().body().get(1) + " "
                + service.listCategories().execute().body().get(1));
        assertEquals("Pizza", service.listAllCategoriesByMainCategoryId(2).execute().body().get(0).name);
        assertEquals(2, service.listPromos(1).execute().body().size());
        Promo promo = service.getPromo(3).execute().body();
        assertEquals("Pizza 30/06/2099", promo.categorie.name + " " + BaseUtil.dateFormat.format(promo.date_fin));
    }

    @Test
    public void noConnectionOrAnErrorStatusShowsTheAlert() throws Exception {
        // Port 1 has no server, so this call fails to connect. The next two use the real port but
        // the path /, which has no handler, so the server answers 404 and the body is null.
        alertShows(PromosActivity.class, 1);
        app.setPromoId(2);
        alertShows(MainActivity.class, api.getAddress().getPort());
        alertShows(PromoActivity.class, api.getAddress().getPort());
    }

    private void alertShows(Class<? extends Activity> screen, int port) throws Exception {
        System.setProperty("promos.api", "http://127.0.0.1:" + port + "/");
        PromosHttpClient.init();
        // Clears dialogs left by earlier screens so getLatestDialog can only return this screen's
        // alert.
        ShadowDialog.reset();
        Robolectric.setupActivity(screen);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.getString(R.string.no_connection_api),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }
}
