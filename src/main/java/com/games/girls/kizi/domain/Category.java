/*
 * Holds a category as returned by the promos API; toString returns its name, so list views that
 * print items show the name.
 */
package com.games.girls.kizi.domain;

import java.util.Date;

public class Category {
    public Integer id;
    public String name;
    public String icon;
    public Date dateCreated;
    public String simpleDiscreption;
    public Integer id_Maincategorie;

    @Override
    public String toString() {
        return name;
    }
}
