/*
 * Gson fills both fields from the answer; if the success key is absent, isSuccess stays at Java's
 * default of false.
 */
package com.sky.adproduct.Model;

/**
 * The answer of insert_product and of an image upload; for an upload the message is the stored file name.
 */
public class Result {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
