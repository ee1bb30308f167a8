/*
 * One slider entry: only an image file name, loaded after the image_path prefix.
 */
package com.sky.adproduct.Model;

public class Slider {

    private String image;

    public String getImage() {
        return image;
    }
}
