package com.health.wellness.model;

import java.io.Serializable;
import java.util.List;

/**
 * The subcategories of one main category; passed on to HomeCategoryActivity as an extra.
 */
public class HomeCategoryIdModel implements Serializable {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String id;
        // the main category's id
        private String cateid;
        private String subcategoryname;

        public String getId() {
            return id;
        }

        public String getCateid() {
            return cateid;
        }

        public String getSubcategoryname() {
            return subcategoryname;
        }
    }
}
