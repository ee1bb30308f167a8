package com.sky.adproduct.Model;

/**
 * A row of the local favourites table.
 */
public class Pojo {

    private String productId, name, price, description, image, otherName, mobileNo, webSite, address, offerImage;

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

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getAddress() {
        return address;
    }

    public String getOfferImage() {
        return offerImage;
    }
}
