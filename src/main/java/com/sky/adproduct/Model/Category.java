/*
 * A category's id and name as the service sends them; spinners display it by name.
 */
package com.sky.adproduct.Model;

public class Category {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name, as a Spinner's ArrayAdapter shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
