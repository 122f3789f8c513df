/*
 * One promo as Gson builds it from the API JSON, matched by field name; date_debut and date_fin
 * are its start and end.
 */
package com.games.girls.kizi.domain;

import java.util.Date;

public class Promo {
    public Integer id;
    public String title;
    public String screenshot;
    public String link;
    public Date date_debut;
    public Date date_fin;
    public Integer live;
    public Category categorie;
}
