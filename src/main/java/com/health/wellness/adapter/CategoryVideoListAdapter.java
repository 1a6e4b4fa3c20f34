/*
 * Binds video entries to grid_item views in a RecyclerView, setting each title and loading each
 * thumbnail with Picasso. The list is kept by reference, so the item count is read from the
 * caller's list each time.
 */
package com.health.wellness.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.wellness.R;
import com.health.wellness.model.CategoryVideoModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of videos: each item shows the thumbnail, loaded with its spaces escaped, and the title.
 */
public class CategoryVideoListAdapter extends RecyclerView.Adapter<CategoryVideoListAdapter.ViewHolder> {
    Context context;
    List<CategoryVideoModel.Data> list;

    public CategoryVideoListAdapter(Context context, List<CategoryVideoModel.Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        // Only spaces are escaped: e.g. "media/sun salute.png" is requested as
        // "media/sun%20salute.png", and other characters pass unchanged. thumbs must not be null,
        // or replace throws.
        Picasso.with(context).load(list.get(position).getThumbs().replace(" ", "%20")).into(holder.thumb);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Public and static so that WellnessCategoryAdapter can build and bind the same holder for its
     * grid.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
        }
    }
}
