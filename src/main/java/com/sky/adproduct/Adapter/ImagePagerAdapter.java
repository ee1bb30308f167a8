/*
 * Feeds a ViewPager one centre-cropped image per Slider, each loaded from the shared imagePath
 * prefix joined to that slider's file name.
 */
package com.sky.adproduct.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sky.adproduct.Model.Slider;
import com.sky.adproduct.R;

import java.util.List;

/**
 * One page per slider image.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<Slider> sliders;
    private String imagePath;

    public ImagePagerAdapter(Context context, List<Slider> sliders, String imagePath) {
        this.context = context;
        this.sliders = sliders;
        this.imagePath = imagePath;
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The URL is imagePath followed directly by the file name with no separator added, so the
        // prefix has to carry its own trailing slash.
        Glide.with(context).load(imagePath + sliders.get(position).getImage()).placeholder(R.drawable.mlogo).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem when the pager drops a page.
        container.removeView((View) object);
    }
}
