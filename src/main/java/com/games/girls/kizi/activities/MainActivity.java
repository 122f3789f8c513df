/*
 * Lets the user pick a main category from a spinner, lists that category's sub-categories, and
 * opens the promos of the one tapped. Both lists are filled by asynchronous PromosService calls
 * whose callbacks set the adapters, and the spinner's selection listener sends the second request.
 * A tap stores the chosen category in MyApp before PromosActivity starts, since the intent carries
 * no extras. A failed call, or one answered without a body, shows the same no-connection alert.
 */
package com.games.girls.kizi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.games.girls.kizi.MyApp;
import com.games.girls.kizi.R;
import com.games.girls.kizi.adapters.MainCategoryAdapter;
import com.games.girls.kizi.domain.Category;
import com.games.girls.kizi.domain.MainCategory;
import com.games.girls.kizi.services.PromosHttpClient;
import com.games.girls.kizi.services.PromosService;
import com.games.girls.kizi.util.BaseUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        final Spinner mainCategories = (Spinner) findViewById(R.id.mainCategories);
        final ListView categoriesList = (ListView) findViewById(R.id.categoriesList);
        final PromosService promosService = PromosHttpClient.getService();

        // The call is enqueued rather than executed so the network work stays off the main thread.
        // On Android, Retrofit delivers this callback on the main thread, which lets it set the
        // adapter directly.
        promosService.listMainCategories().enqueue(new Callback<List<MainCategory>>() {
            @Override
            public void onResponse(Call<List<MainCategory>> call, Response<List<MainCategory>> response) {
                // Retrofit gives a null body for an error status such as 404. That case is routed
                // to onFailure with a null Throwable so it shows the same alert.
                if (response.body() == null)
                    onFailure(call, null);
                else
                    mainCategories.setAdapter(new MainCategoryAdapter(MainActivity.this,
                            android.R.layout.simple_spinner_item, response.body()));
            }

            @Override
            public void onFailure(Call<List<MainCategory>> call, Throwable t) {
                BaseUtil.alertNoConnectionWithApi(MainActivity.this).show();
            }
        });

        // A Spinner also reports its first item once an adapter is set, so the first main
        // category's categories load without a tap. Each later selection sends a new request for
        // the chosen id.
        mainCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MainCategory mainCategory = (MainCategory) parent.getItemAtPosition(position);
                // The categories are requested by the selected MainCategory's id. Each answer
                // replaces the list's adapter, and ArrayAdapter labels each row with that
                // Category's toString.
                promosService.listAllCategoriesByMainCategoryId(mainCategory.id).enqueue(new Callback<List<Category>>() {
                    @Override
                    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                        if (response.body() == null)
                            onFailure(call, null);
                        else
                            categoriesList.setAdapter(new ArrayAdapter<Category>(MainActivity.this,
                                    android.R.layout.simple_list_item_1, response.body()));
                    }

                    @Override
                    public void onFailure(Call<List<Category>> call, Throwable t) {
                        BaseUtil.alertNoConnectionWithApi(MainActivity.this).show();
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = (Category) parent.getItemAtPosition(position);
                // getApplicationContext returns the application object, which the tests also cast
                // to MyApp. Values stored there outlive this activity, so PromosActivity can read
                // them.
                MyApp myApp = (MyApp) getApplicationContext();
                myApp.setCategoryId(category.id);
                myApp.setCategoryName(category.name);
                startActivity(new Intent(MainActivity.this, PromosActivity.class));
            }
        });
    }
}
