/*
 * Gson model for one product as it appears in NavInfo.NavItem, AppInfo.RelatedRecommend and
 * MultiTypeItem rows. It holds ids for the product, its category and its column, plus text
 * content, a cover, an icon and an image array. It also has a jump URL, a style code, a skip flag
 * and a nested Extra block of descriptive strings. Every field binds to the key in its
 * @SerializedName. Anything missing from the JSON stays null for strings, arrays and objects, or 0
 * for ints.
 */
package com.telnolio.app.model;

import com.google.gson.annotations.SerializedName;

public class Product {
    @SerializedName("attribute_ids")
    private int[] attributeIds;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("column_id")
    private int columnId;
    @SerializedName("content")
    private String content;
    /**
     * Held as a String, so the server's text is kept as sent; a caller that needs a number must
     * parse it and handle text that does not parse.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("cover")
    private String cover;
    @SerializedName("extra")
    private Extra extra;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private int id;
    @SerializedName("images")
    private String[] images;
    /**
     * An int flag rather than a boolean, 0 when the key is absent; this class does not interpret
     * it.
     */
    @SerializedName("is_skip_detail")
    private int isSkipDetail;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("style_id")
    private int styleId;
    @SerializedName("title")
    private String title;

    /**
     * Array getters return the stored array itself, so writes through the result change this
     * product.
     */
    public int[] getAttributeIds() {
        return attributeIds;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String[] getImages() {
        return images;
    }

    public int getIsSkipDetail() {
        return isSkipDetail;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getStyleId() {
        return styleId;
    }

    public String getTitle() {
        return title;
    }

    public void setAttributeIds(int[] attributeIds) {
        this.attributeIds = attributeIds;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setIsSkipDetail(int isSkipDetail) {
        this.isSkipDetail = isSkipDetail;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Descriptive attributes, all held as Strings. Values such as price or height are therefore
     * kept as the server formats them, with no units split off and no numbers checked. Each is
     * null when its key is absent.
     */
    public static class Extra {
        @SerializedName("cup")
        private String cup;
        @SerializedName("height")
        private String height;
        @SerializedName("price")
        private String price;
        @SerializedName("project")
        private String project;
        @SerializedName("service")
        private String service;
        @SerializedName("weight")
        private String weight;

        public String getCup() {
            return cup;
        }

        public String getHeight() {
            return height;
        }

        public String getPrice() {
            return price;
        }

        public String getProject() {
            return project;
        }

        public String getService() {
            return service;
        }

        public String getWeight() {
            return weight;
        }

        public void setCup(String cup) {
            this.cup = cup;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
