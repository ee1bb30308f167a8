/*
 * Declares the web service's endpoints for Retrofit: each method maps to a path relative to the
 * client's base URL and returns a Call that sends nothing until it is executed or enqueued. The
 * @FormUrlEncoded POSTs send their @Field arguments as a form body, the GET with @Query adds a URL
 * parameter, and the @Multipart POST uploads one part that the caller builds.
 */
package com.sky.adproduct.Rest;

import com.sky.adproduct.Model.CategoryResponce;
import com.sky.adproduct.Model.CityResponce;
import com.sky.adproduct.Model.ItemResponce;
import com.sky.adproduct.Model.LikeResponce;
import com.sky.adproduct.Model.Responce;
import com.sky.adproduct.Model.Result;
import com.sky.adproduct.Model.VideoResponce;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("web_service/get_city")
     Call<CityResponce> getCity();

    @FormUrlEncoded
    @POST("web_service/get_category")
    Call<CategoryResponce> getAllCategory(@Field("city_id") String city_id);

    @FormUrlEncoded
    @POST("web_service/get_sub_category")
    Call<CategoryResponce> getSubCategory(@Field("cat_id") String cat_id);

    @FormUrlEncoded
    @POST("web_service/get_product_bycat")
    Call<ItemResponce> getItem(@Field("sub_cat_id") String sub_cat_id);

    @GET("web_service/get_recent_products")
    Call<ItemResponce> get_recent_products();

    @GET("web_service/get_gallery_title")
    Call<Responce> getAllImageCategoryName();

    /**
     * The cat_name argument is sent as the cat_id query parameter.
     */
    @GET("web_service/get_titlewise_photo")
    Call<Responce>  getAllImageByCategoryName(@Query("cat_id") String cat_name);

    @GET("web_service/get_news")
    Call<Responce> getNews();

    @GET("web_service/get_video")
    Call<VideoResponce> getvideo();

    @GET("web_service/get_donator")
    Call<CategoryResponce> getDonetor();

    @GET("web_service/get_slider")
    Call<ItemResponce> getSlider();

    @FormUrlEncoded
    @POST("web_service/insert_inquiry")
    Call<CategoryResponce> SubmitData(@Field("name") String name, @Field("address") String address, @Field("email") String email, @Field("phone") String phone, @Field("business") String business);

    @FormUrlEncoded
    @POST("web_service/insert_product")
    Call<Result> getInsertResponse(@Field("product_name") String p_name,@Field("description")String des,@Field("product_image")String p_image,@Field("cat_id")String cat_id,@Field("other_name")String o_name,@Field("mobile_no")String m_no,@Field("web_site")String website,@Field("address")String address,@Field("offer_image")String offer_image,@Field("sub_cat_id")String s_cat_id);

    @FormUrlEncoded
    @POST("web_service/save_notification_key")
    Call<Responce> SubmitToken(@Field("reg_id") String token);

    /**
     * The caller builds the part, including its form name and file name, before calling.
     */
    @Multipart
    @POST("uploads/user_product/upload.php")
    Call<Result> uploadImage(@Part MultipartBody.Part file );

    /**
     * flag is an int but goes out as its decimal string in the form body.
     */
    @FormUrlEncoded
    @POST("web_service/like_deslike")
    Call<LikeResponce> getLike(@Field("product_id") String product_id, @Field("flag")int flag);

}
