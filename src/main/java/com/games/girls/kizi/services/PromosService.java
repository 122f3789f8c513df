/*
 * Declares the promo API endpoints for Retrofit. Each method returns a Call that the activities
 * run with enqueue. A {id} in a path is replaced by the method's @Path argument, so getPromo(7)
 * requests promos/7 relative to the base URL.
 */
package com.games.girls.kizi.services;

import com.games.girls.kizi.domain.Category;
import com.games.girls.kizi.domain.MainCategory;
import com.games.girls.kizi.domain.Promo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PromosService {

    @GET("maincategories")
    Call<List<MainCategory>> listMainCategories();

    @GET("categories")
    Call<List<Category>> listAllCategories();

    @GET("CategoriesByIdmain/{id}")
    Call<List<Category>> listAllCategoriesByMainCategoryId(@Path("id") Integer mainCategoryId);

    @GET("categories/{id}/promos")
    Call<List<Promo>> listPromos(@Path("id") Integer categorieId);

    @GET("promos/{id}")
    Call<Promo> getPromo(@Path("id") Integer promoId);

    @GET("categories")
    Call<List<Category>> listCategories();
}
