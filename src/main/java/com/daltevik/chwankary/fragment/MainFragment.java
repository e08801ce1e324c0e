/*
 * Builds a vertical list of all entries from Constant.getItemAll once, when the view is created,
 * and adds the menu_fragment_main items to the host's options menu. Unlike the favorites list, it
 * is not reloaded on resume.
 */
package com.daltevik.chwankary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevik.chwankary.R;
import com.daltevik.chwankary.adapter.AdapterChwankary;
import com.daltevik.chwankary.data.Constant;

/**
 * Every entry; its options menu holds action_about, which ActivityMain answers.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Without this call onCreateOptionsMenu is not invoked, and the about item would not
        // appear.
        setHasOptionsMenu(true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast requires the host to be an AppCompatActivity, which the adapter keeps so it can
        // open details.
        recyclerView.setAdapter(new AdapterChwankary((AppCompatActivity) getActivity(), Constant.getItemAll(getActivity())));
        return view; }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_main, menu); }
}
