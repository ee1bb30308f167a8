/*
 * Holds nine menu labels in one public, mutable static array.
 */
package com.sky.adproduct.Model;

public class ArrayContainer {
    public static  String[] Menu={"About Us","Post your Ad","video","News","Rate","Share", "Gallery", "Donation","Contact Us"};

}
