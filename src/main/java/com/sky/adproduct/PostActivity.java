/*
 * Collects an ad's text fields, a category, a subcategory and two images, then posts them with
 * insert_product. Each image is picked through the system chooser, read into memory and uploaded
 * as soon as it comes back. The file name the service answers with is kept in productImage or
 * offerImage. submit later sends those names, not the images themselves. Choosing a category
 * fetches its subcategories into the second spinner, and every network answer arrives through
 * Retrofit callbacks on the main thread.
 */
package com.sky.adproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sky.adproduct.Model.Category;
import com.sky.adproduct.Model.CategoryResponce;
import com.sky.adproduct.Model.Result;
import com.sky.adproduct.Rest.ApiClient;
import com.sky.adproduct.Rest.ApiInterface;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The form that posts an ad through insert_product; its two images are sent first with uploadImage.
 */
public class PostActivity extends AppCompatActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to decide which of the
     * two names an upload fills.
     */
    private static final int PRODUCT_IMAGE = 1, OFFER_IMAGE = 2;
    EditText etName, etDescription, etOtherName, etMobile, etWebSite, etAddress;
    Spinner spCategory, spSubCategory;
    /**
     * These stay empty until an upload succeeds, and submit sends whatever they hold, so posting
     * before any upload sends empty names.
     */
    String productImage = "", offerImage = "";
    ApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        apiService = ApiClient.getClient().create(ApiInterface.class);

        etName = findViewById(R.id.etName);
        etDescription = findViewById(R.id.etDescription);
        etOtherName = findViewById(R.id.etOtherName);
        etMobile = findViewById(R.id.etMobile);
        etWebSite = findViewById(R.id.etWebSite);
        etAddress = findViewById(R.id.etAddress);
        spCategory = findViewById(R.id.spCategory);
        spSubCategory = findViewById(R.id.spSubCategory);

        findViewById(R.id.btnProductImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PRODUCT_IMAGE);
            }
        });
        findViewById(R.id.btnOfferImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(OFFER_IMAGE);
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Setting an adapter on spCategory selects its first entry, which fires this listener and
        // loads that category's subcategories without a tap.
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because fetchCategory builds the spinner's adapter from Category
                // objects.
                fetchCategory(apiService.getSubCategory(((Category) parent.getItemAtPosition(position)).getId()), spSubCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Starts the chain: this call fills spCategory, and its selection then fills
        // spSubCategory.
        fetchCategory(apiService.getAllCategory("0"), spCategory);
    }

    private void fetchCategory(Call<CategoryResponce> call, final Spinner spinner) {
        call.enqueue(new Callback<CategoryResponce>() {
            @Override
            public void onResponse(Call<CategoryResponce> call, Response<CategoryResponce> response) {
                if (!response.isSuccessful()) {
                    // A non-2xx answer is routed through onFailure, so the user sees the same
                    // message as for a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // ArrayAdapter displays each entry through Category.toString, the name, while
                // getSelectedItem still yields the Category and its id.
                spinner.setAdapter(new ArrayAdapter<>(PostActivity.this, android.R.layout.simple_spinner_item, response.body().getData()));
            }

            @Override
            public void onFailure(Call<CategoryResponce> call, Throwable t) {
                Log.e("", t.toString());
                Toast.makeText(PostActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The result comes back to onActivityResult carrying this request code.
     */
    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results return early and leave any earlier name in place.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        MultipartBody.Part part;
        // The whole file is read into a byte array before uploading; try-with-resources closes the
        // stream even when the read fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            // Sent under the form field file, named after the last segment of the picked URI.
            part = MultipartBody.Part.createFormData("file", data.getData().getLastPathSegment(),
                    RequestBody.create(MediaType.parse("image/*"), bytes));
        } catch (IOException e) {
            Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show();
            return;
        }
        apiService.uploadImage(part).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // requestCode is final so this later callback can still tell which field the
                    // returned name belongs to.
                    if (requestCode == PRODUCT_IMAGE) {
                        productImage = response.body().getMessage();
                    } else {
                        offerImage = response.body().getMessage();
                    }
                    Toast.makeText(PostActivity.this, "Image uploaded", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PostActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Log.e("", t.toString());
                Toast.makeText(PostActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every field is read at tap time; all ten arguments are strings, so this order must match
     * getInsertResponse's parameters or a swap still compiles.
     */
    private void submit() {
        Call<Result> call = apiService.getInsertResponse(etName.getText().toString(), etDescription.getText().toString(),
                productImage, selectedId(spCategory), etOtherName.getText().toString(), etMobile.getText().toString(),
                etWebSite.getText().toString(), etAddress.getText().toString(), offerImage, selectedId(spSubCategory));
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The service's own message shows whatever the outcome; only success closes the
                // form, so a refused post keeps what was entered.
                Toast.makeText(PostActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Log.e("", t.toString());
                Toast.makeText(PostActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the selected Category's id, or an empty string while the spinner has no entries, for
     * example before its list has arrived.
     */
    private static String selectedId(Spinner spinner) {
        Category category = (Category) spinner.getSelectedItem();
        return category == null ? "" : category.getId();
    }
}
