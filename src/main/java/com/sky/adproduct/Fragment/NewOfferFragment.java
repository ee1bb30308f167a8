/*
 * Builds a home screen from three independent web-service requests: recent products in a
 * two-column grid, categories in a horizontal strip, and an image slider that advances itself.
 * onCreateView finds the views and, only when a network is present, enqueues all three calls,
 * whose answers arrive on callbacks in no fixed order. The animated image in imageView is a
 * loading indicator shared by the three requests: each start shows it, and a hide from any one
 * request hides it while the others may still be pending. The slider's auto-advance is a Handler
 * runnable that is posted after the slides load and removed in onDestroyView.
 */
package com.sky.adproduct.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;
import com.sky.adproduct.Adapter.ImagePagerAdapter;
import com.sky.adproduct.Adapter.Recycler_RecentItem_Adapter;
import com.sky.adproduct.Adapter.Recycler_category_Adapter;
import com.sky.adproduct.Model.Category;
import com.sky.adproduct.Model.CategoryResponce;
import com.sky.adproduct.Model.InternetConnection;
import com.sky.adproduct.Model.Item;
import com.sky.adproduct.Model.ItemResponce;
import com.sky.adproduct.Model.Slider;
import com.sky.adproduct.PostActivity;
import com.sky.adproduct.R;
import com.sky.adproduct.Rest.ApiClient;
import com.sky.adproduct.Rest.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NewOfferFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView categoryRecyclerView;
    private RecyclerView.Adapter Adapter,categoryAdapter;
    ApiInterface apiService;
    public ImagePagerAdapter madapter;
    RelativeLayout rl;
    ViewPager viewpager;
    ImageView ivImage;
    ImageView imageView;
    /**
     * Created with the fragment, this Handler uses the looper of the thread that constructs it, so
     * the slider runnable runs and moves the pager on that thread.
     */
    Handler mHandler=new Handler();
    PageIndicatorView pageIndicatorView;
    /**
     * Slides from the last successful slider response; the runnable reads its size on each step to
     * know where to wrap.
     */
    List<Slider> items;
    /**
     * Index the runnable last moved the pager to; it is set from the pager when slides load.
     */
    int currentSlide;

    public NewOfferFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View v=  inflater.inflate(R.layout.fragment_new_offer, container, false);

        apiService = ApiClient.getClient().create(ApiInterface.class);

        viewpager=v.findViewById(R.id.news_slider);
        pageIndicatorView=v.findViewById(R.id.pageIndicatorView);
        rl=v.findViewById(R.id.rl);
        ivImage=v.findViewById(R.id.ivImage);
        // Tapping this image opens PostActivity.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), PostActivity.class);
                startActivity(intent);
            }
        });

        imageView=v.findViewById(R.id.image);
        // GlideDrawableImageViewTarget can play an animated drawable, so the raw resource shows as
        // the loading indicator that the fetch methods toggle.
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView);
        Glide.with(this).load(R.raw.special).into(imageViewTarget);

        recyclerView = v.findViewById(R.id.my_List_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        categoryRecyclerView = v.findViewById(R.id.my_List_view1);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),  LinearLayoutManager.HORIZONTAL, false));

        // Without an active network no request is sent: the lists and slider stay empty and
        // imageView keeps the visibility its layout gives it.
        if (InternetConnection.checkConnection(getActivity())) {

            // The three calls run concurrently, and each fetch shows imageView before enqueueing.
            fetchRecent();
            fetchCat();
            fetchSlider();

        } else
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_LONG).show();

        return v;
    }



  //////////////////////////////Category//////////////////////

    private void fetchCat() {

        // Only exceptions thrown while creating or enqueueing the call reach this catch; errors
        // inside the callbacks happen later and are not caught here.
        try {
            Call<CategoryResponce> call = apiService.getAllCategory("0");
            // Shown before enqueueing so it is visible while the request is pending; onResponse or
            // onFailure hides it.
            imageView.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<CategoryResponce>() {
                @Override
                public void onResponse(Call<CategoryResponce> call, Response<CategoryResponce> response) {
                    // A non-2xx reply is passed to onFailure as an HttpException, so server errors
                    // and transport failures share one path.
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // body() holds the parsed payload only for successful responses, which is why
                    // the check above comes first.
                    List<Category> items = response.body().getData();
                    // Shuffling means the categories appear in a different order on each load.
                    Collections.shuffle(items);
                    Log.d("", "Number of CAT received:>> " + items.size());
                    imageView.setVisibility(View.GONE);
                    categoryAdapter = new Recycler_category_Adapter(items, getActivity());
                    categoryRecyclerView.setAdapter(categoryAdapter);
                }

                @Override
                public void onFailure(Call<CategoryResponce> call, Throwable t) {
                    Log.e(">>>>>>", t.toString());
                    imageView.setVisibility(View.GONE);
                    // No toast once the user has left this screen.
                    if (isAdded()) Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
    }



    /////////////////////Fetch Image slider///////////////////

    private void fetchSlider() {

        try {
            Call<ItemResponce> call = apiService.getSlider();
            imageView.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<ItemResponce>() {
                @Override
                public void onResponse(Call<ItemResponce> call, Response<ItemResponce> response) {
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // An answer that comes after this view was destroyed starts no runnable.
                    if (getView() == null) {
                        return;
                    }
                    // Stored in the field, not in a local, because the runnable reads it on every
                    // step.
                    items = response.body().getSliders();
                    Log.d("", "Number of CAT By Image received: " + items.size());

                    // Zero slides leave rl at its layout visibility and post no runnable.
                    if (items.size() > 0) {

                            Collections.shuffle(items);
                            rl.setVisibility(View.VISIBLE);
                            // The response's image path is passed to the pager adapter along with
                            // the slides.
                            madapter = new ImagePagerAdapter(getActivity(), items, response.body().getImagePath());
                            viewpager.setAdapter(madapter);
                            pageIndicatorView.setViewPager(viewpager);
                            pageIndicatorView.setSelectedColor(Color.WHITE);
                            pageIndicatorView.setAnimationDuration(2500);
                            pageIndicatorView.setUnselectedColor(Color.WHITE);
                            pageIndicatorView.setAnimationType(AnimationType.FILL);
                            // currentSlide starts from whatever page the pager shows after the new
                            // adapter is set.
                            currentSlide= viewpager.getCurrentItem();
                            // The first step comes after 5000 ms; each run then reposts itself
                            // with the same delay until the view is destroyed.
                            mHandler.postDelayed(runnable,5000 );
                    }
                }

                @Override
                public void onFailure(Call<ItemResponce> call, Throwable t) {
                    // Unlike the other two fetches, a failed slider request shows no toast.
                    Log.e("", t.toString());
                    imageView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }


/////////////////////////Recent products////////////////////



    private void fetchRecent() {
        try {
            Call<ItemResponce> call = apiService.get_recent_products();
            imageView.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<ItemResponce>() {
                @Override
                public void onResponse(Call<ItemResponce> call, Response<ItemResponce> response) {
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Products arrive as an ArrayList and are shuffled, so the grid order changes
                    // on every load.
                    ArrayList<Item> items = response.body().getProducts();
                    Log.d("", "Number of CAT By Image received: " + items.size());
                    Collections.shuffle(items);
                    // The image path from the response is passed to the adapter along with the
                    // items.
                    Adapter = new Recycler_RecentItem_Adapter(items, getActivity(), (response.body().getImagePath()));
                    recyclerView.setAdapter(Adapter);
                    // The indicator is hidden only after the adapter is set, so it disappears once
                    // the grid has data.
                    imageView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ItemResponce> call, Throwable t) {
                    Log.e("", t.toString());
                    imageView.setVisibility(View.GONE);
                    // No toast once the user has left this screen.
                    if (isAdded()) Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The runnable holds this view's pager; a new view posts it again once its slider has loaded.
        mHandler.removeCallbacks(runnable);
    }

    // Advances the slider every 5 seconds, wrapping back to the first page
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // With 3 slides, currentSlide moves 0, 1, 2, then wraps to 0. items is non-empty here
            // because the runnable is only posted after that check. currentSlide is not updated by
            // manual swipes, so the next step goes to currentSlide+1 whatever page the user moved to.
            if(currentSlide<items.size()-1){
                currentSlide=currentSlide+1;
                viewpager.setCurrentItem(currentSlide,true);
            }

            else{
                currentSlide=0;
                viewpager.setCurrentItem(currentSlide,true);
            }
            // Reposting this same object lets onDestroyView cancel the pending step with
            // removeCallbacks(runnable).
            mHandler.postDelayed(this,5000);
        }
    };

}
