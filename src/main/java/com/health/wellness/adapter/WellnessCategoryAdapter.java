/*
 * Shows a main category's subcategories as names in the same grid_item layout the video grid uses.
 * It reuses CategoryVideoListAdapter.ViewHolder instead of a holder of its own. The context
 * argument is accepted but not kept.
 */
package com.health.wellness.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.wellness.R;
import com.health.wellness.model.HomeCategoryIdModel;

import java.util.List;

/**
 * Grid of a main category's subcategories: each item shows the subcategory's name.
 */
public class WellnessCategoryAdapter extends RecyclerView.Adapter<CategoryVideoListAdapter.ViewHolder> {
    List<HomeCategoryIdModel.Data> list;

    public WellnessCategoryAdapter(Context context, List<HomeCategoryIdModel.Data> list) {
        this.list = list;
    }

    @Override
    public CategoryVideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryVideoListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryVideoListAdapter.ViewHolder holder, int position) {
        // subcategories have no thumbnail
        holder.thumb.setVisibility(View.GONE);
        holder.title.setText(list.get(position).getSubcategoryname());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
