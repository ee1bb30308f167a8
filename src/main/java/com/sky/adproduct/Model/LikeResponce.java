/*
 * Holds the like value the service returns, kept as a string.
 */
package com.sky.adproduct.Model;

public class LikeResponce {

    private String like;

    public String getLike() {
        return like;
    }
}
