/*
 * Gson model for the data that AppController.fetchNavProducts returns: one navigation page
 * identified by nav_id and nav_name, holding a list of NavItem columns. Each NavItem groups the
 * Products shown under one column with its layout and style codes and an optional RelatedRecommend
 * reused from AppInfo. MultiTypeItem wraps a NavItem as a list row.
 */
package com.telnolio.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavInfo {
    /**
     * Null when the response omits items, so check it before iterating.
     */
    @SerializedName("items")
    private List<NavItem> items;
    @SerializedName("nav_id")
    private int navId;
    @SerializedName("nav_name")
    private String navName;

    public List<NavItem> getItems() {
        return items;
    }

    public int getNavId() {
        return navId;
    }

    public String getNavName() {
        return navName;
    }

    public void setItems(List<NavItem> items) {
        this.items = items;
    }

    public void setNavId(int navId) {
        this.navId = navId;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public static class NavItem {
        @SerializedName("column_id")
        private int columnId;
        @SerializedName("column_name")
        private String columnName;
        /**
         * Layout and style codes are plain ints, 0 when the key is missing; this class does not
         * interpret them.
         */
        @SerializedName("layout")
        private int layout;
        @SerializedName("products")
        private List<Product> products;
        /**
         * Same type as AppInfo's, so related_recommend JSON parses the same way in both responses.
         */
        @SerializedName("related_recommend")
        private AppInfo.RelatedRecommend relatedRecommend;
        @SerializedName("style_id")
        private int styleId;

        public int getColumnId() {
            return columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public int getLayout() {
            return layout;
        }

        public List<Product> getProducts() {
            return products;
        }

        public AppInfo.RelatedRecommend getRelatedRecommend() {
            return relatedRecommend;
        }

        public int getStyleId() {
            return styleId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public void setRelatedRecommend(AppInfo.RelatedRecommend relatedRecommend) {
            this.relatedRecommend = relatedRecommend;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }
    }
}
