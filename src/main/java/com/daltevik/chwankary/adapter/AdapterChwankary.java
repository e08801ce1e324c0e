/*
 * Binds a list of entries into item_chwankary rows that show each entry's name and photo. A tap
 * hands the hosting activity, the row's image view and the entry to
 * ActivityChwankaryDetails.navigate. The list can be swapped through setItems, which redraws every
 * row.
 */
package com.daltevik.chwankary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevik.chwankary.ActivityChwankaryDetails;
import com.daltevik.chwankary.R;
import com.daltevik.chwankary.model.Chwankary;

import java.util.List;

/**
 * Rows of entries for the main and the favorites list; a tap opens the entry's details.
 */
public class AdapterChwankary extends RecyclerView.Adapter<AdapterChwankary.ViewHolder> {
    /**
     * Kept so that click handlers can start the details screen from the host.
     */
    private final AppCompatActivity activity;
    private List<Chwankary> items;

    public AdapterChwankary(AppCompatActivity activity, List<Chwankary> items) {
        this.activity = activity;
        this.items = items; }

    /**
     * Replaces the list reference rather than its contents; notifyDataSetChanged then rebinds all
     * rows, and FavoritesFragment relies on this on each resume.
     */
    public void setItems(List<Chwankary> items) {
        this.items = items;
        notifyDataSetChanged(); }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View lytParent;
        final ImageView image;
        final TextView name;

        ViewHolder(View v) {
            super(v);
            lytParent = v.findViewById(R.id.lyt_parent);
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name); } }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chwankary, parent, false)); }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Chwankary c = items.get(position);
        holder.name.setText(c.getName());
        holder.image.setImageResource(c.getPhoto());
        // A new listener is set on every bind, so a recycled row opens the entry bound to it last,
        // not the one it first showed.
        holder.lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityChwankaryDetails.navigate(activity, holder.image, c); } }); }

    @Override
    public int getItemCount() {
        return items.size(); }
}
