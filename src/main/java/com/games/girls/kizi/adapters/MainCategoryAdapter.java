/*
 * Adapts a list of MainCategory items for a view with a drop-down, such as a Spinner. The closed
 * view comes from ArrayAdapter with the given resource, while each drop-down row is built here
 * from main_category_item with the category icon and name.
 */
package com.games.girls.kizi.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.games.girls.kizi.R;
import com.games.girls.kizi.domain.MainCategory;

import java.util.List;

public class MainCategoryAdapter extends ArrayAdapter<MainCategory> {
    private List<MainCategory> categories;
    private int mLayout;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;

    public MainCategoryAdapter(@NonNull Activity context, int resource, @NonNull List<MainCategory> objects) {
        super(context, resource, objects);
        mContext=context;
        categories=objects;
        mLayout=resource;
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled row when the list supplies one and inflates a new row only when
        // convertView is null.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.main_category_item, parent, false);
        }

        MainCategory c = categories.get(position);
        // The icon is loaded only when a URL is present; Glide.with(parent) ties the load to the
        // lifecycle of the screen holding the list.
        if(c.icon != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            Glide.with(parent).load(c.icon).apply(options)
                    .into((ImageView) convertView.findViewById(R.id.mainCategoryIcon));
        }
        ((TextView) convertView.findViewById(R.id.mainCategoryName)).setText(c.nom);

        return convertView;
    }
}
