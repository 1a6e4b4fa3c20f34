/*
 * Holds a video list answer: a status code and a list of Data entries. Each entry carries one
 * video's id, title, description, thumbnail path, total time, stream URL and message. Fields have
 * getters only, and both classes are Serializable, so entries can be passed in a Bundle, as
 * NextSubCategoryIdModel does.
 */
package com.health.wellness.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list of videos as the web service answers it. An unknown category comes back as one entry
 * holding only a message.
 */
public class CategoryVideoModel implements Serializable {
    private String status_code;
    private List<Data> data;

    public String getStatus_code() {
        return status_code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String id;
        private String title;
        private String description;
        private String thumbs;
        private String totaltime;
        private String videourl;
        /**
         * Filled on the one entry sent for an unknown category, whose other fields then hold
         * nothing; a non-null message marks that entry.
         */
        private String message;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getThumbs() {
            return thumbs;
        }

        public String getTotaltime() {
            return totaltime;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getMessage() {
            return message;
        }
    }
}
