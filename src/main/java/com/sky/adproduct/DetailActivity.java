/*
 * Shows a swipeable detail page for each product in a list passed in the starting intent, and lets
 * the user favourite, like, share and zoom its images. The inner pager adapter builds each page
 * from the shared arraylist: it loads the product and offer images with Glide using the PATH extra
 * as prefix, renders the description HTML in a WebView and asks the server for the like count.
 * Favourite state lives in DatabaseHandler and drives the icon of the first options menu item.
 * Like state lives in Like_DatabaseHandler, drives each page's like button and is mirrored to the
 * server through ApiInterface. Sharing writes the shown page's image to external storage and sends
 * it with the product text.
 */
package com.sky.adproduct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sky.adproduct.Adapter.DatabaseHandler;
import com.sky.adproduct.Adapter.Like_DatabaseHandler;
import com.sky.adproduct.Model.InternetConnection;
import com.sky.adproduct.Model.Item;
import com.sky.adproduct.Model.ItemResponce;
import com.sky.adproduct.Model.LikeResponce;
import com.sky.adproduct.Model.Pojo;
import com.sky.adproduct.Model.ZoomableImageView;
import com.sky.adproduct.Rest.ApiClient;
import com.sky.adproduct.Rest.ApiInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DetailActivity extends AppCompatActivity {

    /**
     * Pager whose pages are built by ImagePagerAdapter, one per entry of arraylist; its current
     * item is the index used by every menu action.
     */
    ViewPager viewpager;
    ImagePagerAdapter adapter;
    /**
     * Products shown by the pager; every page, favourite and like lookup indexes into this list by
     * pager position.
     */
    ArrayList<Item> arraylist;
    Toolbar mToolbar;
    /**
     * Image view of the page currently shown, reassigned by setPrimaryItem; the share action reads
     * its drawable.
     */
    ImageView imageView;
    public DatabaseHandler db;
    public Like_DatabaseHandler db_like;
    /**
     * Kept from onCreateOptionsMenu so the favourite icon of item 0 can be changed later; it stays
     * null until the menu is created.
     */
    private Menu menu;
    /**
     * Stream to the share image file, opened and closed inside the share action.
     */
    OutputStream output;
    public ImageButton ibLike;
    /**
     * Position is overwritten with the current pager index before each menu action; post is the
     * page index to open on.
     */
    int Position,post;
    /**
     * URL prefix joined with each product's image and offer image names to form Glide load
     * addresses.
     */
    String Path;
    TextView tvLike;
    ApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Bundle bundle = getIntent().getExtras();
        // Retrofit service shared by the category fetch and all like requests.
        apiService = ApiClient.getClient().create(ApiInterface.class);
        Intent i = getIntent();
        Path = i.getExtras().getString("PATH");
        Position = i.getExtras().getInt("POST");
        // SELECT_POST chooses the page shown first; setCurrentItem below moves the pager to it.
        post = i.getExtras().getInt("SELECT_POST");
        viewpager = findViewById(R.id.news_slider);
        // The product list arrives as a parcelable list under the key mylist; the adapter's
        // getCount reads it, so it must be set before the adapter is attached.
        arraylist = bundle.getParcelableArrayList("mylist");

        // Pages are created at the pager's first layout, after onCreate returns, so db_like is
        // already set when instantiateItem reads it even though it is created below.
        adapter = new ImagePagerAdapter();
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(post);
        Log.d(">>>>", "POST : " + Position +">>"+ post);

        db = new DatabaseHandler(DetailActivity.this);
        db_like =new Like_DatabaseHandler(DetailActivity.this);

        mToolbar = findViewById(R.id.mytoolbar);
        mToolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Pages reached by swiping update the favourite and like icons here; the opening page is
        // handled by FirstFav and instantiateItem instead.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The favourite icon becomes the outline when the product has no favourite row and
                // the filled heart when the first row has the same product id; otherwise the icon
                // is left as it was.
                int currentpage = viewpager.getCurrentItem();
                List<Pojo> list = db.getFavRow((arraylist.get(currentpage).getProductId()));
                if (list.size() == 0) {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_favorite_border_white_24dp));
                } else if (list.get(0).getProductId().equals(arraylist.get(currentpage).getProductId())) {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_favorite_white_24dp));
                }

                // A like row value of 0 means not liked, and a value equal to the numeric product
                // id means liked; for product id "42" the lookup returning 42 selects the
                // satisfied icon.
                int like_row=db_like.getLikeRow((arraylist.get(currentpage).getProductId()));
                if (like_row==0) {
                    ibLike.setImageResource(R.mipmap.ic_sentiment_neutral_white_24dp);
                } else if (like_row==(Integer.parseInt(arraylist.get(currentpage).getProductId()))) {
                    ibLike.setImageResource(R.mipmap.ic_sentiment_satisfied_white_24dp);
                }

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Replaces the product list with the server's list for category CAT and rebuilds the pager on
     * it.
     */
    private void fetchByCategory(String CAT) {

        Call<ItemResponce> call = apiService.getItem(CAT);
        call.enqueue(new Callback<ItemResponce>() {
            @Override
            public void onResponse(Call<ItemResponce> call, Response<ItemResponce> response) {
                // An unsuccessful HTTP response is routed into onFailure, so both network errors
                // and error codes end in the same log line and toast.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                arraylist = response.body().getProducts();
                Log.d("", "Number of CAT By Image received: " + arraylist.size());
                // A new adapter is attached rather than notifying the old one, and the pager is
                // moved back to post before the favourite icon is refreshed for that page.
                adapter = new ImagePagerAdapter();
                viewpager.setAdapter(adapter);
                viewpager.setCurrentItem(post);
                FirstFav();
            }

            @Override
            public void onFailure(Call<ItemResponce> call, Throwable t) {
                Log.e("", t.toString());
                Toast.makeText(DetailActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating the menu and storing it must come before FirstFav, which sets the icon of item
        // 0.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        this.menu = menu;
        // Any exception from looking up the current product is swallowed so that menu creation
        // still returns normally.
        try {
            FirstFav();
        } catch (Exception e) {
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sets the favourite icon for the page the pager currently shows, with the same rule as
     * onPageSelected; it needs both menu and a non-empty arraylist.
     */
    public void FirstFav() {
        int first = viewpager.getCurrentItem();
        String product_id = arraylist.get(first).getProductId();
        List<Pojo> list = db.getFavRow(product_id);
        if (list.size() == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_favorite_border_white_24dp));
        } else if (list.get(0).getProductId().equals(product_id)) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_favorite_white_24dp));
        }
    }

    /**
     * Stores a full copy of the product's fields as a favourite row, so the row holds everything
     * needed to show it again, then switches the icon to filled.
     */
    public void AddtoFav(int position) {
        db.AddtoFavorite(new Pojo(arraylist.get(position).getProductId(), arraylist.get(position).getName(),
                arraylist.get(position).getPrice(), arraylist.get(position).getDescription(),
                arraylist.get(position).getImage(),arraylist.get(position).getOtherName(),arraylist.get(position).getMobileNo(),
                arraylist.get(position).getWebSite(),arraylist.get(position).getAddress(),arraylist.get(position).getOfferImage()));
        Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_favorite_white_24dp));
    }

    /**
     * Deletes the favourite row by product id alone and switches the icon back to the outline.
     */
    public void RemoveFav(int position) {
        db.RemoveFav(new Pojo(arraylist.get(position).getProductId()));
        Toast.makeText(getApplicationContext(), "Removed from Favorite", Toast.LENGTH_SHORT).show();
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_favorite_border_white_24dp));
    }

    /**
     * Records the like only in the local table; the server call is made by the caller in the
     * page's like button listener.
     */
    public void Add_Like(int position) {
        db_like.AddLike(arraylist.get(position).getProductId());
        Toast.makeText(getApplicationContext(), "Like", Toast.LENGTH_SHORT).show();
    }
    
    public void Remove_Like(int position) {
        db_like.RemoveLike(arraylist.get(position).getProductId());
        Toast.makeText(getApplicationContext(), "DisLike", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Toggles the favourite state of the product on screen: no row adds it, a row whose id
            // matches removes it.
            case R.id.menu_fav:
                Position = viewpager.getCurrentItem();
                List<Pojo> list = db.getFavRow(arraylist.get(Position).getProductId());
                if (list.size() == 0) {
                    AddtoFav(Position);
                } else if (list.get(0).getProductId().equals(arraylist.get(Position).getProductId())) {
                    RemoveFav(Position);
                }
                return true;
            case R.id.menu_share:
                // Sharing uses the field imageView, which setPrimaryItem keeps pointed at the
                // shown page, so the image sent matches the product whose text is sent.
                Position = viewpager.getCurrentItem();
                Bitmap bitmap;

                // A bitmap drawable is used directly; any other drawable is painted onto a new
                // ARGB_8888 bitmap of its intrinsic size.
                if (imageView.getDrawable() instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                } else {
                    Drawable d = imageView.getDrawable();
                    bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    d.draw(canvas);
                }

                // The image is written to a fixed file in a Share Image folder on external
                // storage, so each share overwrites the previous image.
                File filepath = Environment.getExternalStorageDirectory();

                File dir = new File(filepath.getAbsolutePath() + "/Share Image/");
                dir.mkdirs();
                File file = new File(dir, "sample.png");
                // If the file cannot be opened the share stops with a toast and the menu event
                // still counts as handled.
                try {
                    output = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(DetailActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Compress into png format image
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                // Flush and close errors are only logged, so the intent is still sent with
                // whatever reached the file.
                try {
                    output.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri uri = Uri.fromFile(file);
                // Html.fromHtml followed by toString turns the description HTML into plain text
                // for the message body.
                String htmlAsString = Html.fromHtml(arraylist.get(Position).getDescription()).toString();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The message text is the product name, the plain description, a string resource
                // and a store page address built from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, arraylist.get(Position).getName() + "\n" + htmlAsString
                        + "\n" + getString(R.string.String) +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.setType("text/plain");
                // The second setType replaces the first, so the intent is sent with type
                // image/png.
                sendIntent.setType("image/png");
                startActivity(sendIntent);
                return true;
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                DetailActivity.this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    /**
     * Builds one page per product and keeps the activity's imageView and ibLike fields on the page
     * in front; pages are plain views used as their own keys.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        int mYlike;
        RatingBar rbRatingBar;
        public ImagePagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // Count follows the current arraylist, which fetchByCategory may replace.
            return arraylist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself, so a page belongs to its key
            // only when they are the same object.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated without attaching; the page is added to the container at the end of this
            // method.
            View imageLayout = inflater.inflate(R.layout.item_pager_item, container, false);
            assert imageLayout != null;

            final ImageView ivOffer=imageLayout.findViewById(R.id.ivSpecialOffer);
            TextView tvContactDetail=imageLayout.findViewById(R.id.tvContactDetail);
            // Contact details are shown as four lines: other name, mobile number, website and
            // address.
            tvContactDetail.setText(arraylist.get(position).getOtherName()+"\n"+arraylist.get(position).getMobileNo()
                    +"\n"+arraylist.get(position).getWebSite()+"\n"+arraylist.get(position).getAddress());

            // thumbnail(0.5f) shows a half-resolution version while the full image loads;
            // DiskCacheStrategy.ALL caches both the source and the resized result.
            Glide.with(DetailActivity.this).load(Path + arraylist.get(position).getOfferImage()).asBitmap().thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.mlogo).into(new BitmapImageViewTarget(ivOffer) {
                @Override
                protected void setResource(Bitmap resource) {
                    ivOffer.setImageBitmap(resource);
                    super.setResource(resource);
                }
            });
            // Tapping the offer image opens a dialog with a zoomable view that reloads the same
            // offer image.
            ivOffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View promptsView = li.inflate(R.layout.offer_image_view, null);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailActivity.this);
                    alertDialogBuilder.setView(promptsView);

                    final ZoomableImageView zimageView = promptsView.findViewById(R.id.ivImageview);

                    Glide.with(DetailActivity.this).load(Path + arraylist.get(position).getOfferImage()).asBitmap().thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.mlogo).into(new BitmapImageViewTarget(zimageView) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            zimageView.setImageBitmap(resource);
                            super.setResource(resource);
                        }
                    });
                    // A cancelable dialog can be dismissed with back or an outside touch, which is
                    // its only way to close.
                    alertDialogBuilder
                            .setCancelable(true);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });

            // This page's own views; the fields imageView and ibLike follow the page shown (setPrimaryItem).
            final ImageView imageView = imageLayout.findViewById(R.id.image);
            TextView tvTitle = imageLayout.findViewById(R.id.title);
            final TextView tvLike= imageLayout.findViewById(R.id.date);
            final ImageButton ibLike = imageLayout.findViewById(R.id.ibShare);
            // The opening page gets no onPageSelected, so each page starts with its own like icon.
            if (db_like.getLikeRow(arraylist.get(position).getProductId()) != 0) {
                ibLike.setImageResource(R.mipmap.ic_sentiment_satisfied_white_24dp);
            }
            // The rating bar field is reassigned for every page, so it refers to whichever page
            // was built last.
            rbRatingBar=imageLayout.findViewById(R.id.rbRating);
            // The rating comes from the price string parsed as a float; a price such as "3.5"
            // fills three and a half stars, and a non-numeric price throws NumberFormatException.
            rbRatingBar.setRating(Float.parseFloat(arraylist.get(position).getPrice()));
            WebView webView = imageLayout.findViewById(R.id.desc);

            // Tapping the product image opens the same zoom dialog with the full product image
            // instead of the offer image.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View promptsView = li.inflate(R.layout.offer_image_view, null);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailActivity.this);
                    alertDialogBuilder.setView(promptsView);

                    final ZoomableImageView zimageView = promptsView.findViewById(R.id.ivImageview);

                    Glide.with(DetailActivity.this).load(Path + arraylist.get(position).getImage()).asBitmap().thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(new BitmapImageViewTarget(zimageView) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            zimageView.setImageBitmap(resource);
                            super.setResource(resource);
                        }
                    });
                    alertDialogBuilder
                            .setCancelable(true);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });

            // This listener uses the page's own ibLike and tvLike, so it updates the page that was
            // tapped, not the shown page held in the fields.
            ibLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection nothing changes locally or on the server; the user only
                    // sees a toast.
                    if (InternetConnection.checkConnection(getApplicationContext())) {
                        // Same rule as onPageSelected: 0 means not liked and a value equal to the
                        // numeric product id means liked; any other value does nothing.
                        int Like=db_like.getLikeRow((arraylist.get(position).getProductId()));
                        if (Like==0) {
                            // The icon and local table change before the request is sent, so they
                            // stay changed even if the request fails.
                            ibLike.setImageResource(R.mipmap.ic_sentiment_satisfied_white_24dp);
                            Add_Like(position);
                            // The server replies with the like count, which replaces the page's
                            // like text, for example "Like : 5".
                            Call<LikeResponce> call = apiService.getLike(arraylist.get(position).getProductId(),1);
                            call.enqueue(new Callback<LikeResponce>() {
                                @Override
                                public void onResponse(Call<LikeResponce> call, Response<LikeResponce> response) {
                                    if (!response.isSuccessful()) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    tvLike.setText("Like : "+response.body().getLike());
                                }

                                @Override
                                public void onFailure(Call<LikeResponce> call, Throwable t) {
                                    Log.e("", t.toString());
                                }
                            });

                        } else if (Like==(Integer.parseInt(arraylist.get(position).getProductId()))) {
                            // Removing a like mirrors the branch above: icon to neutral, local row
                            // removed, then the request with 0 and the count shown from its reply.
                            ibLike.setImageResource(R.mipmap.ic_sentiment_neutral_white_24dp);
                            Remove_Like(position);
                            Call<LikeResponce> call = apiService.getLike(arraylist.get(position).getProductId(),0);
                            call.enqueue(new Callback<LikeResponce>() {
                                @Override
                                public void onResponse(Call<LikeResponce> call, Response<LikeResponce> response) {
                                    if (!response.isSuccessful()) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    tvLike.setText("Like : "+response.body().getLike());
                                }

                                @Override
                                public void onFailure(Call<LikeResponce> call, Throwable t) {
                                    Log.e("", t.toString());
                                }
                            });
                        }
                    } else {
                        Toast.makeText(DetailActivity.this, "Internet Connection Not Available", Toast.LENGTH_LONG).show();
                    }
                }
            });

            Glide.with(DetailActivity.this).load(Path + arraylist.get(position).getImage()).asBitmap().thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {

                    imageView.setImageBitmap(resource);
                    super.setResource(resource);
                }
            });

            tvTitle.setText(arraylist.get(position).getName());

            // Each page asks the server for its current like count when it is built; a failed
            // request leaves the like text unchanged and is only logged.
            Call<LikeResponce> call = apiService.getLike(arraylist.get(position).getProductId(),2);
            call.enqueue(new Callback<LikeResponce>() {
                @Override
                public void onResponse(Call<LikeResponce> call, Response<LikeResponce> response) {
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    tvLike.setText("Like : "+response.body().getLike());
                }

                @Override
                public void onFailure(Call<LikeResponce> call, Throwable t) {
                    Log.e("", t.toString());

                }
            });

            // A white background and the loss of focusability keep the WebView from taking focus
            // inside the pager page.
            webView.setBackgroundColor(Color.WHITE);
            webView.setFocusableInTouchMode(false);
            webView.setFocusable(false);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");

            String mimeType = "text/html; charset=UTF-8";
            String encoding = "utf-8";
            String htmlText = arraylist.get(position).getDescription();
            String color = "#525252";

            // The description HTML is wrapped in a page that sets the body text colour. The mime
            // type declares UTF-8 so non-ASCII text displays correctly. loadDataWithBaseURL takes
            // the page as it is, so '#' and '%' in it are not read as URL escapes or a fragment.
            String myData = "<html><head><style type=\"text/css\">body{color: " + color + ";}</style></head><body>" + htmlText + "</body></html>";
            webView.loadDataWithBaseURL(null, myData, mimeType, encoding, null);

            // Index 0 puts the new page first among the container's children; the pager lays pages
            // out by position, not child order.
            container.addView(imageLayout, 0);

            return imageLayout;
        }
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            View page = (View) object;
            imageView = page.findViewById(R.id.image);
            ibLike = page.findViewById(R.id.ibShare);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is its own key, so removing it from the container undoes
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever the data set
            // changes, so no stale product is shown.
            return POSITION_NONE;
        }
    }
}
