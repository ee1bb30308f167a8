/*
 * Hosts one container that shows either NewOfferFragment or FavoriteFragment, swapped in by the
 * two buttons through show.
 */
package com.sky.adproduct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sky.adproduct.Fragment.FavoriteFragment;
import com.sky.adproduct.Fragment.NewOfferFragment;

/**
 * The launcher: opens on the home screen and switches between it and the favourites.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new NewOfferFragment());
            }
        });
        // A fresh FavoriteFragment each time, since it reads the database once per view.
        findViewById(R.id.btnFavorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new FavoriteFragment());
            }
        });
        // On recreation the fragment manager restores the shown fragment itself, so the home
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            show(new NewOfferFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace drops whatever the container held, and commit only schedules the change, which
        // is why the tests call executePendingTransactions before looking.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
