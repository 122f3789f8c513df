/*
 * Supplies grid cells for a list of promos, each showing the screenshot, the start and end dates
 * and an Open or Closed state. Tapping a cell records the promo's id and name in MyApp and starts
 * PromoActivity, which reads them back from there instead of from intent extras.
 */
package com.games.girls.kizi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.games.girls.kizi.MyApp;
import com.games.girls.kizi.R;
import com.games.girls.kizi.activities.PromoActivity;
import com.games.girls.kizi.domain.Promo;
import com.games.girls.kizi.util.BaseUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PromoAdapter extends BaseAdapter {

    private Context context;
    private List<Promo> promoList;

    public PromoAdapter(Context context, List<Promo> promos) {
        this.context=context;
        // A null list, as from a response without a body, becomes an empty list, so getCount
        // returns 0 and the grid stays empty.
        if(promos!=null)
            promoList=promos;
        else
            promoList = new ArrayList<Promo>();
    }

    @Override
    public int getCount() {
        return promoList.size();
    }

    @Override
    public Object getItem(int position) {
        return promoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the promo's server id, unboxed from Integer, as the row id.
        return promoList.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        View itemView = new View(context);

        if(itemView != null){
            // A fresh promo_item view is inflated on every call; convertView is not reused.
            itemView = inflater.inflate(R.layout.promo_item, null);
            final Promo promo = promoList.get(position);

            RequestOptions options = new RequestOptions();
            options.centerCrop();
            Glide.with(parent).load(promo.screenshot).apply(options)
                    .into((ImageView) itemView.findViewById(R.id.promoImg));

            ((TextView)itemView.findViewById(R.id.promoStart)).setText(BaseUtil.dateFormat.format(promo.date_debut));
            ((TextView)itemView.findViewById(R.id.promoEnd)).setText(BaseUtil.dateFormat.format(promo.date_fin));

            // A promo counts as Open while its end date is not before the current date passed
            // through BaseUtil.setTimeToMidnight. An end date equal to that value gives compareTo
            // 0 and still shows Open, and any earlier end date shows Closed.
            if(promo.date_fin.compareTo(BaseUtil.setTimeToMidnight(new Date()))>=0){
                itemView.findViewById(R.id.promoStateIcon).setBackgroundResource(R.drawable.ic_check_circle);
                ((TextView)itemView.findViewById(R.id.promoStateText)).setText("Open");
                ((TextView)itemView.findViewById(R.id.promoStateText)).setTextColor(context.getResources().getColor(R.color.green));
            } else {
                itemView.findViewById(R.id.promoStateIcon).setBackgroundResource(R.drawable.ic_cancel);
                ((TextView)itemView.findViewById(R.id.promoStateText)).setText("Closed");
                ((TextView)itemView.findViewById(R.id.promoStateText)).setTextColor(context.getResources().getColor(R.color.red));
            }

            // promo is final, so the listener captures this cell's promo. MyApp is updated before
            // startActivity because PromoActivity reads the id in onCreate.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent showPromo = new Intent(PromoAdapter.this.context,PromoActivity.class);
                    MyApp myApp = ((MyApp) PromoAdapter.this.context.getApplicationContext());
                    myApp.setPromoId(promo.id);
                    myApp.setPromoName(promo.title);
                    PromoAdapter.this.context.startActivity(showPromo);
                }
            });
        }

        return itemView;
    }
}
