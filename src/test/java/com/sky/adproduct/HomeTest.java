package com.sky.adproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.sky.adproduct.Fragment.FavoriteFragment;
import com.sky.adproduct.Fragment.NewOfferFragment;
import com.sky.adproduct.Model.Item;
import com.sky.adproduct.Model.ItemResponce;
import com.sky.adproduct.Rest.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The launcher, the home screen and the post-ad form it opens.
 */
public class HomeTest extends AppTest {

    @Test
    public void opensOnHomeAndSwitchesToFavouritesAndBack() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewOfferFragment);
        assertTrue(show(main, R.id.btnFavorite) instanceof FavoriteFragment);
        assertTrue(show(main, R.id.btnHome) instanceof NewOfferFragment);
    }

    @Test
    public void recentProductsFillTwoColumnsAndATapOpensDetail() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView recent = main.findViewById(R.id.my_List_view);
        waitFor(() -> recent.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) recent.getLayoutManager()).getSpanCount());
        recent.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        Item tapped = intent.<Item>getParcelableArrayListExtra("mylist").get(intent.getIntExtra("SELECT_POST", -1));
        assertEquals(text(recent.getChildAt(2), R.id.tvName), tapped.getName());
    }

    @Test
    public void categoriesOfEveryCityFillTheStrip() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.my_List_view1);
        waitFor(() -> categories.getChildCount() == 3);
        assertEquals(3, categories.getChildCount());
    }

    @Test
    public void sliderAdvancesEveryFiveSecondsAndWraps() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager slider = main.findViewById(R.id.news_slider);
        waitFor(() -> slider.getAdapter() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl).getVisibility());
        assertEquals(3, slider.getAdapter().getCount());
        for (int page : new int[]{1, 2, 0}) {
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
            assertEquals(page, slider.getCurrentItem());
        }
    }

    @Test
    public void offlineToastsAndAsksNothing() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        RecyclerView recent = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.my_List_view);
        assertEquals("Internet Connection Not Available", ShadowToast.getTextOfLatestToast());
        waitFor(() -> recent.getAdapter() != null);
        assertNull(recent.getAdapter());
    }

    @Test
    public void loadingShowsWhileAskingAndAFailureToastsTryAgain() throws Exception {
        MainActivity main;
        ImageView loading;
        // The stand-in answers nothing while this test holds it.
        synchronized (service) {
            main = Robolectric.setupActivity(MainActivity.class);
            loading = main.findViewById(R.id.image);
            waitFor(() -> loading.getDrawable() instanceof GifDrawable);
            assertTrue(loading.getDrawable() instanceof GifDrawable && loading.getVisibility() == View.VISIBLE);
        }
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());

        // Every request under this base is answered with an error status.
        ApiClient.BASE_URL += "gone/";
        View failing = show(main, R.id.btnHome).getView().findViewById(R.id.image);
        waitFor(() -> "Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, failing.getVisibility());
    }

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
