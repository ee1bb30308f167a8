/*
 * Lists categories by name, one TextView row each, reusing Recycler_FavItem_Adapter's ViewHolder
 * and its item_name layout instead of defining its own.
 */
package com.sky.adproduct.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sky.adproduct.Model.Category;
import com.sky.adproduct.R;

import java.util.List;

/**
 * One cell per category, with its name.
 */
public class Recycler_category_Adapter extends RecyclerView.Adapter<Recycler_FavItem_Adapter.ViewHolder> {

    private List<Category> items;
    private Context context;

    public Recycler_category_Adapter(List<Category> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Recycler_FavItem_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This inflation is the same as in the favourites list, so item_name's root must stay a
        // TextView for both adapters.
        return new Recycler_FavItem_Adapter.ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(Recycler_FavItem_Adapter.ViewHolder holder, int position) {
        // Only the name is shown; the category id plays no part here.
        holder.tvName.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
