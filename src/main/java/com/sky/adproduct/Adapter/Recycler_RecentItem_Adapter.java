/*
 * Fills a grid with one cell per product, each image loaded from imagePath plus the product's file
 * name. A tap starts DetailActivity with the whole list, the path and the tapped position. The
 * detail screen can therefore page through every product and start at the one tapped.
 */
package com.sky.adproduct.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sky.adproduct.DetailActivity;
import com.sky.adproduct.Model.Item;
import com.sky.adproduct.R;

import java.util.ArrayList;

/**
 * One cell per product, with its image and name; a tap opens DetailActivity on that product.
 */
public class Recycler_RecentItem_Adapter extends RecyclerView.Adapter<Recycler_RecentItem_Adapter.ViewHolder> {

    private ArrayList<Item> items;
    private Context context;
    private String imagePath;

    /**
     * The list is kept by reference, and that same list goes into every detail Intent.
     */
    public Recycler_RecentItem_Adapter(ArrayList<Item> items, Context context, String imagePath) {
        this.items = items;
        this.context = context;
        this.imagePath = imagePath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recent, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(items.get(position).getName());
        // Uses the same prefix-plus-name URL as the slider; the launcher icon shows until the load
        // finishes.
        Glide.with(context).load(imagePath + items.get(position).getImage()).placeholder(R.mipmap.ic_launcher).into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                // This works only because Item is Parcelable; the whole list travels inside the
                // Intent.
                intent.putParcelableArrayListExtra("mylist", items);
                intent.putExtra("PATH", imagePath);
                // getAdapterPosition is read at tap time rather than captured when binding, so a
                // cell that has moved since then still opens its own product; POST and SELECT_POST
                // carry the same value.
                intent.putExtra("POST", holder.getAdapterPosition());
                intent.putExtra("SELECT_POST", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
