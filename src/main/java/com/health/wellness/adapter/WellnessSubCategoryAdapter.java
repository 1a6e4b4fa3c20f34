package com.health.wellness.adapter;

import android.content.Context;

import com.health.wellness.model.CategoryVideoModel;

import java.util.List;

/**
 * Grid of a subcategory's videos; its items are shown as in a category's video list.
 */
public class WellnessSubCategoryAdapter extends CategoryVideoListAdapter {

    public WellnessSubCategoryAdapter(Context context, List<CategoryVideoModel.Data> list) {
        super(context, list);
    }
}
