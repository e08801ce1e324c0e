/*
 * Shows the favorite entries in a vertical list and switches the lyt_notfound view on or off. The
 * view and an empty adapter are built once in onCreateView. onResume then loads the favorites
 * through Constant.getItemFavorites, so changes made on the details screen appear on return.
 */
package com.daltevik.chwankary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevik.chwankary.R;
import com.daltevik.chwankary.adapter.AdapterChwankary;
import com.daltevik.chwankary.data.Constant;
import com.daltevik.chwankary.model.Chwankary;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorite entries, read again on every resume; lyt_notfound shows when there are none.
 */
public class FavoritesFragment extends Fragment {
    private View lytNotfound;
    private AdapterChwankary adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        lytNotfound = view.findViewById(R.id.lyt_notfound);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty because onResume, which comes after onCreateView, fills it; the cast
        // requires the host to be an AppCompatActivity.
        adapter = new AdapterChwankary((AppCompatActivity) getActivity(), new ArrayList<Chwankary>());
        recyclerView.setAdapter(adapter);
        return view; }

    @Override
    public void onResume() {
        super.onResume();
        List<Chwankary> items = Constant.getItemFavorites(getActivity());
        adapter.setItems(items);
        // When there are no favorites lyt_notfound shows; otherwise it is GONE, so it takes no
        // space beside the list.
        lytNotfound.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE); }
}
