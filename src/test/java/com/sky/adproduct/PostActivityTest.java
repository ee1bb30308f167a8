package com.sky.adproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.sky.adproduct.Model.ItemResponce;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class PostActivityTest extends AppTest {

    /**
     * Opens the form as the home screen's ivImage does, once its categories have arrived.
     */
    private PostActivity open() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ivImage).performClick();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> ((Spinner) post.findViewById(R.id.spSubCategory)).getAdapter() != null);
        return post;
    }

    @Test
    public void postedAdsWithTheirImagesComeFirstInRecentProducts() throws Exception {
        for (String name : new String[]{"Bicycle", "Camera"}) {
            PostActivity post = open();
            ((EditText) post.findViewById(R.id.etName)).setText(name);
            File image = File.createTempFile(name, ".png");
            Files.write(image.toPath(), name.getBytes());
            for (int button : new int[]{R.id.btnProductImage, R.id.btnOfferImage}) {
                post.findViewById(button).performClick();
                shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(image)));
                waitFor(() -> "Image uploaded".equals(ShadowToast.getTextOfLatestToast()));
                ShadowToast.reset();
            }
            post.findViewById(R.id.btnSubmit).performClick();
            waitFor(post::isFinishing);
        }
        ItemResponce recent = api().get_recent_products().execute().body();
        assertEquals("Camera", recent.getProducts().get(0).getName());
        assertEquals("Bicycle", recent.getProducts().get(1).getName());
        try (InputStream in = new URL(recent.getImagePath() + recent.getProducts().get(0).getImage()).openStream()) {
            assertEquals("Camera", new String(in.readAllBytes()));
        }
    }

    @Test
    public void anAdWithoutANameIsRefusedAndTheFormStays() throws Exception {
        PostActivity post = open();
        post.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Product name is required", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
    }
}
