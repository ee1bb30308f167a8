/*
 * Reads every row that DatabaseHandler.getAllData returns and shows them in a single-column
 * RecyclerView, or shows a placeholder image when there are none. The rows are read only in
 * onCreateView, so the screen reflects the database as it was when this view was created.
 */
package com.sky.adproduct.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sky.adproduct.Adapter.DatabaseHandler;
import com.sky.adproduct.Adapter.Recycler_FavItem_Adapter;
import com.sky.adproduct.Model.Pojo;
import com.sky.adproduct.R;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {

    ArrayList<Pojo> list;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter Adapter;
    private DatabaseHandler.DatabaseManager dbManager;
    DatabaseHandler db;
    ImageView imageView;

    public FavoriteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
         db = new DatabaseHandler(getActivity());
         // The cast requires getAllData to return an ArrayList at runtime; any other List type
         // throws ClassCastException here.
         list= (ArrayList<Pojo>) db.getAllData();

         imageView=view.findViewById(R.id.mimage);

         // With an empty list the RecyclerView gets no layout manager or adapter, so only the
         // image shows.
         if(list.size()==0){
            imageView.setVisibility(View.VISIBLE);
    }
         else{
             imageView.setVisibility(View.GONE);
             recyclerView = view.findViewById(R.id.my_List_view);
             // A span count of 1 makes the grid a single vertical column.
             recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
             Adapter = new Recycler_FavItem_Adapter(list,getActivity());
             recyclerView.setAdapter(Adapter);

     }

        Log.d(">>>", "onCreateView: "+ list.size());
        return  view;
     }

}
