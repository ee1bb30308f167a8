/*
 * One answer with the products, the sliders and the image_path prefix that the adapters put in
 * front of each image file name.
 */
package com.sky.adproduct.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemResponce {

    private ArrayList<Item> products;
    private List<Slider> sliders;
    @SerializedName("image_path")
    private String imagePath;

    public ArrayList<Item> getProducts() {
        return products;
    }

    public List<Slider> getSliders() {
        return sliders;
    }

    public String getImagePath() {
        return imagePath;
    }
}
