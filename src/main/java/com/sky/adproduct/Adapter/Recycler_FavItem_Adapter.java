/*
 * Shows stored favourites as rows made of a single TextView: the name on one line, then the other
 * name and mobile number on the next. Its ViewHolder is also used by Recycler_category_Adapter.
 */
package com.sky.adproduct.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sky.adproduct.Model.Pojo;
import com.sky.adproduct.R;

import java.util.ArrayList;

/**
 * One row per stored favourite: its name and contact.
 */
public class Recycler_FavItem_Adapter extends RecyclerView.Adapter<Recycler_FavItem_Adapter.ViewHolder> {

    private ArrayList<Pojo> list;
    private Context context;

    public Recycler_FavItem_Adapter(ArrayList<Pojo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs item_name's root view to be a TextView, because ViewHolder keeps that
        // root as tvName.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pojo pojo = list.get(position);
        // For name A, other name B and mobile 123 the row reads A, then B 123 on a second line; a
        // null field prints as null.
        holder.tvName.setText(pojo.getName() + "\n" + pojo.getOtherName() + " " + pojo.getMobileNo());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
