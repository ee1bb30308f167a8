package com.sky.adproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sky.adproduct.Fragment.FavoriteFragment;
import com.sky.adproduct.Model.Item;
import com.sky.adproduct.Fragment.NewOfferFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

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
        RecyclerView recent = (RecyclerView) main.findViewById(R.id.my_List_view);
        waitFor(() -> recent.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) recent.getLayoutManager()).getSpanCount());
        recent.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        Item tapped = intent.<Item>getParcelableArrayListExtra("mylist").get(intent.getIntExtra("SELECT_POST", -1));
        assertEquals(((TextView) recent.getChildAt(2).findViewById(R.id.tvName)).getText().toString(), tapped.getName());
    }

    @Test
    public void categoriesOfEveryCityFillTheStrip() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = (RecyclerView) main.findViewById(R.id.my_List_view1);
        waitFor(() -> categories.getChildCount() == 3);
        assertEquals(3, categories.getAdapter().getItemCount());
    }

    @Test
    public void sliderAdvancesEveryFiveSecondsAndWraps() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager slider = (ViewPager) main.findViewById(R.id.news_slider);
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
        RecyclerView recent = (RecyclerView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.my_List_view);
        assertEquals("Internet Connection Not Available", ShadowToast.getTextOfLatestToast());
        waitFor(() -> recent.getAdapter() != null);
        assertNull(recent.getAdapter());
    }

    @Test
    public void loadingShowsWhileAskingAndAFailureToastsTryAgain() throws Exception {
        MainActivity main;
        // The stand-in answers nothing while this test holds it.
        synchronized (service) {
            main = Robolectric.setupActivity(MainActivity.class);
            assertEquals(View.VISIBLE, main.findViewById(R.id.image).getVisibility());
        }
        View loading = main.findViewById(R.id.image);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());

        service.stop();
        View failing = show(main, R.id.btnHome).getView().findViewById(R.id.image);
        waitFor(() -> "Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, failing.getVisibility());
    }
}
