package com.health.wellness.model;

import java.io.Serializable;
import java.util.List;

/**
 * The videos of one subcategory; passed on to HomeCategorySubActivity as an extra.
 */
public class NextSubCategoryIdModel implements Serializable {
    private List<CategoryVideoModel.Data> data;

    public List<CategoryVideoModel.Data> getData() {
        return data;
    }
}
