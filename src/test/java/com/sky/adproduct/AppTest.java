/*
 * Base for the Robolectric tests. Each test gets its own WebService seeded from stubs/webservice,
 * with ApiClient aimed at it. It also provides helpers to tap through the screens and to wait for
 * asynchronous answers.
 */
package com.sky.adproduct;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sky.adproduct.Rest.ApiClient;
import com.sky.adproduct.Rest.ApiInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import adstub.WebService;

/**
 * Starts the web service stand-in from its seed for each test and points ApiClient at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected WebService service;

    @Before
    public void startService() throws Exception {
        service = new WebService(0, new File("stubs/webservice"));
        // Set before any screen starts; getClient sees the changed URL and builds a new Retrofit,
        // so nothing from the previous test's service carries over.
        ApiClient.BASE_URL = "http://127.0.0.1:" + service.port() + "/";
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected static ApiInterface api() {
        // A fresh ApiInterface on the current service, letting tests read its state directly, such
        // as a like count.
        return ApiClient.getClient().create(ApiInterface.class);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps a MainActivity button and gives the fragment it shows.
     */
    protected static Fragment show(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // commit only schedules the replace; running it now makes the new fragment findable
        // straight away.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Taps the product at that place of the home screen's grid and opens the DetailActivity it starts.
     */
    protected static DetailActivity openDetail(MainActivity main, int position) throws Exception {
        RecyclerView recent = main.findViewById(R.id.my_List_view);
        // The grid fills asynchronously, so the test waits for the three cells the seed provides
        // before tapping.
        waitFor(() -> recent.getChildCount() == 3);
        recent.getChildAt(position).performClick();
        // Robolectric records the started Intent instead of launching it, so the test builds
        // DetailActivity from that Intent and runs it through setup.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, as answers and image loads arrive.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 25 ms, about 5 seconds; if the condition never holds it returns
        // quietly, and the caller's next assertion fails.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
