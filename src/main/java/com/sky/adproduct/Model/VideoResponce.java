/*
 * An empty type with nothing to read.
 */
package com.sky.adproduct.Model;

public class VideoResponce {
}
