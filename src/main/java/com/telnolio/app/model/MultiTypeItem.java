/*
 * List row model for a multi-type RecyclerView adapter. getItemType, required by MultiItemEntity,
 * tells the adapter which TYPE_ code's layout to use. Each row also carries a span count and a
 * navigation item, a product, or both.
 */
package com.telnolio.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiTypeItem implements MultiItemEntity {
    /**
     * Type codes returned by getItemType; the values skip 4, so they are not a contiguous range.
     */
    public static final int TYPE_NAV = 0;
    public static final int TYPE_PRODUCT_ONE = 1;
    public static final int TYPE_PRODUCT_TWO = 2;
    public static final int TYPE_PRODUCT_THREE = 3;
    public static final int TYPE_PRODUCT_FIVE = 5;
    private int itemType;
    private int spanCount;
    private List<Product> productList;
    private Product product;
    private NavInfo.NavItem navItem;

    public MultiTypeItem(int itemType, int spanCount, Product product, NavInfo.NavItem navItem) {
        this.itemType = itemType;
        this.spanCount = spanCount;
        this.product = product;
        this.navItem = navItem;
    }

    // 导航
    public MultiTypeItem(int itemType, int spanCount, NavInfo.NavItem navItem) {
        // Leaves product null, so getProduct returns null for rows built with this constructor.
        this.itemType = itemType;
        this.spanCount = spanCount;
        this.navItem = navItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public NavInfo.NavItem getNavItem() {
        return navItem;
    }

    public Product getProduct() {
        return product;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
