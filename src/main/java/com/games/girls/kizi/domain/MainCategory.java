/*
 * A main category as received from the API; toString gives its nom.
 */
package com.games.girls.kizi.domain;

public class MainCategory {
    public Integer id;
    public String nom;
    public String icon;

    @Override
    public String toString() {
        return nom;
    }
}
