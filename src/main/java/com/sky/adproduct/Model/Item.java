/*
 * Carries one product between the service's JSON, the screens and the favourites table. Gson fills
 * the fields, and SerializedName maps the JSON keys that differ from the field names. The Parcel
 * constructor and writeToParcel move the same ten strings in one fixed order. Pojo assigns the
 * fields directly, which is why they are package-private.
 */
package com.sky.adproduct.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product as the web service sends it. Parcelable, so that the list can be handed to DetailActivity.
 */
public class Item implements Parcelable {

    @SerializedName("product_id")
    String productId;
    @SerializedName("product_name")
    String name;
    String price;
    String description;
    @SerializedName("product_image")
    String image;
    @SerializedName("other_name")
    String otherName;
    @SerializedName("mobile_no")
    String mobileNo;
    @SerializedName("web_site")
    String webSite;
    String address;
    @SerializedName("offer_image")
    String offerImage;

    /**
     * Pojo's constructors run through this one; it assigns nothing, so every field starts null.
     */
    Item() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field
     * means changing both, or every later field shifts by one.
     */
    protected Item(Parcel in) {
        productId = in.readString();
        name = in.readString();
        price = in.readString();
        description = in.readString();
        image = in.readString();
        otherName = in.readString();
        mobileNo = in.readString();
        webSite = in.readString();
        address = in.readString();
        offerImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(otherName);
        dest.writeString(mobileNo);
        dest.writeString(webSite);
        dest.writeString(address);
        dest.writeString(offerImage);
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and no file descriptors, so there are no content flags.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild Items, and arrays of them, when the list
     * is unpacked from the Intent.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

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
