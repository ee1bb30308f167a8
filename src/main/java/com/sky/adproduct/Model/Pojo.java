/*
 * Builds Items locally, either with all ten fields from a favourites row or with only a product
 * id, for calls such as RemoveFav that match on the id alone.
 */
package com.sky.adproduct.Model;

/**
 * A row of the local favourites table: the stored copy of a product.
 */
public class Pojo extends Item {

    public Pojo(String productId, String name, String price, String description, String image, String otherName,
                String mobileNo, String webSite, String address, String offerImage) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.image = image;
        this.otherName = otherName;
        this.mobileNo = mobileNo;
        this.webSite = webSite;
        this.address = address;
        this.offerImage = offerImage;
    }

    public Pojo(String productId) {
        this.productId = productId;
    }
}
