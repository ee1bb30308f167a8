/*
 * Wraps the category list that the service returns under data.
 */
package com.sky.adproduct.Model;

import java.util.List;

public class CategoryResponce {

    private List<Category> data;

    public List<Category> getData() {
        return data;
    }
}
