/*
 * Drives DetailActivity through MainActivity's grid against each test's own service: page content,
 * favourites, likes, sharing, image zoom and the up arrow. open always taps the middle product and
 * sets item to the product on the shown page. Most checks compare the screen with that item or
 * with the service's own answer. Native graphics mode lets real bitmaps be decoded and compared.
 */
package com.sky.adproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.sky.adproduct.Model.Item;
import com.sky.adproduct.Model.ZoomableImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The detail pager, opened at the middle of three products, so that both neighbours are built.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest extends AppTest {

    private MainActivity main;
    private DetailActivity detail;
    private Item item;

    /**
     * Opens the detail screen and gives the page shown: the one at the pager's scroll position.
     */
    private View open() throws Exception {
        main = Robolectric.setupActivity(MainActivity.class);
        detail = openDetail(main, 1);
        item = detail.arraylist.get(detail.viewpager.getCurrentItem());
        // ViewPager does not keep its children in page order, so the shown page is the child whose
        // left edge equals the scroll offset; the loop has no bound and fails on a null child if
        // none matches.
        for (int i = 0; ; i++) {
            if (detail.viewpager.getChildAt(i).getLeft() == detail.viewpager.getScrollX()) {
                return detail.viewpager.getChildAt(i);
            }
        }
    }

    private String likes() throws Exception {
        // Asks the service for the shown product's like count, formatted as the page prints it.
        return "Like : " + api().getLike(item.getProductId(), 2).execute().body().getLike();
    }

    private void menu(int id) {
        detail.mToolbar.getMenu().performIdentifierAction(id, 0);
    }

    private boolean favouriteIconIs(int icon) {
        Bitmap shown = ((BitmapDrawable) detail.mToolbar.getMenu().findItem(R.id.menu_fav).getIcon()).getBitmap();
        // Compares pixels rather than Drawable objects, so the check holds whichever instance the
        // menu item carries.
        return shown.sameAs(((BitmapDrawable) detail.getResources().getDrawable(icon)).getBitmap());
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] png = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void opensOnTheTappedProductAndShowsIt() throws Exception {
        View page = open();
        assertEquals(1, detail.viewpager.getCurrentItem());
        // The like count arrives after the page is built, so the test waits for the text before
        // comparing.
        waitFor(() -> !text(page, R.id.date).isEmpty());
        assertEquals(likes(), text(page, R.id.date));
        assertEquals(item.getName(), text(page, R.id.title));
        assertEquals(item.getOtherName() + "\n" + item.getMobileNo() + "\n" + item.getWebSite() + "\n" + item.getAddress(),
                text(page, R.id.tvContactDetail));
        // The price is shown as the rating, so it must parse as a float; a delta of 0 requires an
        // exact match.
        assertEquals(Float.parseFloat(item.getPrice()), ((RatingBar) page.findViewById(R.id.rbRating)).getRating(), 0);
        // The description is loaded into the WebView inside other markup, so the test only checks
        // that it is contained in the data.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.desc)).getLastLoadDataWithBaseURL().data.contains(item.getDescription()));
    }

    @Test
    public void favouritesAreToggledFollowThePageAndAreListed() throws Exception {
        open();
        assertEquals(View.VISIBLE, show(main, R.id.btnFavorite).getView().findViewById(R.id.mimage).getVisibility());
        // Trace: adding page 1 fills the icon; moving to page 0 shows the outline because that
        // product is not stored; adding it too hides mimage and leaves two rows.
        menu(R.id.menu_fav);
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertTrue(favouriteIconIs(R.mipmap.ic_favorite_white_24dp));
        detail.viewpager.setCurrentItem(0);
        assertTrue(favouriteIconIs(R.mipmap.ic_favorite_border_white_24dp));
        menu(R.id.menu_fav);
        View list = show(main, R.id.btnFavorite).getView();
        assertEquals(View.GONE, list.findViewById(R.id.mimage).getVisibility());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.my_List_view)).getAdapter().getItemCount());

        // Still on page 0, this toggle removes that product, which leaves item from page 1 as the
        // single row.
        menu(R.id.menu_fav);
        assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
        assertTrue(favouriteIconIs(R.mipmap.ic_favorite_border_white_24dp));
        RecyclerView rows = (RecyclerView) show(main, R.id.btnFavorite).getView().findViewById(R.id.my_List_view);
        // The rows are laid out after the fragment appears, so the test waits for exactly one
        // child.
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(text(rows, R.id.tvName).startsWith(item.getName() + "\n"));
    }

    @Test
    public void likeCountsUpThenDownOnTheShownPageAndOfflineOnlyToasts() throws Exception {
        View page = open();
        waitFor(() -> !text(page, R.id.date).isEmpty());
        String before = text(page, R.id.date);
        page.findViewById(R.id.ibShare).performClick();
        // ibShare toggles the like: the first tap changes the count, and the new text must equal
        // the service's count.
        waitFor(() -> !text(page, R.id.date).equals(before));
        assertEquals(likes(), text(page, R.id.date));
        page.findViewById(R.id.ibShare).performClick();
        // A second tap brings both the text and the service's count back to the starting value.
        waitFor(() -> text(page, R.id.date).equals(before));
        assertEquals(before, likes());

        // With no active network the tap only shows a toast, and the service's count is unchanged.
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page.findViewById(R.id.ibShare).performClick();
        assertEquals("Internet Connection Not Available", ShadowToast.getTextOfLatestToast());
        assertEquals(before, likes());
    }

    @Test
    public void shareWritesTheShownImageAndSendsIt() throws Exception {
        ImageView image = open().findViewById(R.id.image);
        // Shares only once the ImageView holds a bitmap wider than 64 pixels.
        waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 64);
        menu(R.id.menu_share);
        File file = new File(Environment.getExternalStorageDirectory(), "Share Image/sample.png");
        Bitmap shared = decode(file);
        // The source's pixel at 32,32 must equal the centre pixel of the written file, whatever
        // size the file was scaled to.
        assertEquals(decode(new File("stubs/webservice/images", item.getImage())).getPixel(32, 32),
                shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2));
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text is the name, the description with its HTML removed, the String resource
        // and the store link, joined as written here.
        assertEquals(item.getName() + "\n" + Html.fromHtml(item.getDescription()) + "\n" + detail.getString(R.string.String)
                + "https://play.google.com/store/apps/details?id=com.sky.adproduct", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tappingAnImageOpensItInTheZoomDialog() throws Exception {
        View page = open();
        // Both images open the same zoom dialog; each dialog is dismissed before the next tap so
        // getLatestDialog returns the new one.
        for (int id : new int[]{R.id.image, R.id.ivSpecialOffer}) {
            page.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing() && dialog.findViewById(R.id.ivImageview) instanceof ZoomableImageView);
            dialog.dismiss();
        }
    }

    @Test
    public void upArrowGoesBack() throws Exception {
        open();
        // android.R.id.home is the toolbar's up arrow, and the assertion needs the click to finish
        // the activity.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }
}
