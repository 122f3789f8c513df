/*
 * Application object that carries the chosen category and promo from one screen to the next.
 * MainActivity stores the category here before starting PromosActivity, and the tests cast the
 * application to it. Each field stays null until its setter runs.
 */
package com.games.girls.kizi;

import android.app.Application;

public class MyApp extends Application {

    private Integer categoryId;
    private String categoryName;
    private Integer promoId;
    private String promoName;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getPromoId() {
        return promoId;
    }

    public void setPromoId(Integer promoId) {
        this.promoId = promoId;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }
}
