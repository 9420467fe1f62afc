/*
 * Gson model for the app-info response fetched by AppController.fetchAppInfo. It holds update data
 * (current and latest version, force-update flag, package URL, description), a bulletin, a city
 * name, a uuid, the navigation list and the system ads. Each field binds to its @SerializedName
 * key, so the same snake_case keys are used to parse the server response and to write the object
 * to preferences and read it back. The nested static types form a tree: SystemAd holds AdContent
 * entries, and each AdContent carries up to four optional ad parts. AppController walks only
 * TopBannerAdContent, for image preloading, and NavInfo.NavItem reuses RelatedRecommend.
 */
package com.telnolio.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfo {
    @SerializedName("bulletin")
    private String bulletin;
    @SerializedName("city_name")
    private String cityName;
    /**
     * Version numbers are primitives, so an absent key leaves 0.
     */
    @SerializedName("current_version")
    private int currentVersion;
    /**
     * False when the key is absent, because Gson leaves the primitive at its default.
     */
    @SerializedName("force_update")
    private boolean forceUpdate;
    /**
     * The accessors are isLatest() and setLatest, but Gson binds by field and key, not by
     * accessor, so their names do not affect parsing or caching.
     */
    @SerializedName("is_latest")
    private boolean isLatest;
    @SerializedName("latest_version")
    private int latestVersion;
    @SerializedName("navigation_list")
    private List<NavigationItem> navigationList;
    @SerializedName("package_url")
    private String packageUrl;
    /**
     * May be null when the key is missing; AppController.fetchAppInfo checks for null before
     * walking it.
     */
    @SerializedName("system_ad")
    private List<SystemAd> systemAd;
    @SerializedName("update_desc")
    private String updateDesc;
    @SerializedName("uuid")
    private String uuid;

    public String getBulletin() {
        return bulletin;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    /**
     * Returns the list itself rather than a copy, so changes made by a caller alter this object
     * and whatever is later serialized from it.
     */
    public List<NavigationItem> getNavigationList() {
        return navigationList;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public List<SystemAd> getSystemAd() {
        return systemAd;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setNavigationList(List<NavigationItem> navigationList) {
        this.navigationList = navigationList;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setSystemAd(List<SystemAd> systemAd) {
        this.systemAd = systemAd;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * One navigation_list entry pairing an id with a name; id is 0 and name null when absent.
     */
    public static class NavigationItem {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One ad slot: metadata (name, type code and type name, status, id, timestamps kept as raw
     * strings that are never parsed here) plus the ad_content list holding the actual material.
     */
    public static class SystemAd {
        @SerializedName("ad_content")
        private List<AdContent> adContent;
        @SerializedName("ad_name")
        private String adName;
        @SerializedName("ad_type")
        private int adType;
        @SerializedName("ad_type_name")
        private String adTypeName;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("id")
        private int id;
        @SerializedName("status")
        private int status;
        @SerializedName("updated_at")
        private String updatedAt;

        /**
         * Null when ad_content is missing, which is why AppController tests it before iterating.
         */
        public List<AdContent> getAdContent() {
            return adContent;
        }

        public String getAdName() {
            return adName;
        }

        public int getAdType() {
            return adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setAdContent(List<AdContent> adContent) {
            this.adContent = adContent;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    /**
     * Each of the four ad kinds has its own key, and any kind the JSON omits stays null. Readers
     * test each part before use, as AppController does for the top banner.
     */
    public static class AdContent {
        @SerializedName("popup_ad_content")
        private PopupAdContent popupAdContent;
        @SerializedName("related_recommend")
        private RelatedRecommend relatedRecommend;
        @SerializedName("splash_ad_content")
        private SplashAdContent splashAdContent;
        @SerializedName("top_banner_ad_content")
        private TopBannerAdContent topBannerAdContent;

        public PopupAdContent getPopupAdContent() {
            return popupAdContent;
        }

        public RelatedRecommend getRelatedRecommend() {
            return relatedRecommend;
        }

        public SplashAdContent getSplashAdContent() {
            return splashAdContent;
        }

        public TopBannerAdContent getTopBannerAdContent() {
            return topBannerAdContent;
        }

        public void setPopupAdContent(PopupAdContent popupAdContent) {
            this.popupAdContent = popupAdContent;
        }

        public void setRelatedRecommend(RelatedRecommend relatedRecommend) {
            this.relatedRecommend = relatedRecommend;
        }

        public void setSplashAdContent(SplashAdContent splashAdContent) {
            this.splashAdContent = splashAdContent;
        }

        public void setTopBannerAdContent(TopBannerAdContent topBannerAdContent) {
            this.topBannerAdContent = topBannerAdContent;
        }
    }

    public static class PopupAdContent {
    }

    /**
     * Recommendations arrive two ways under separate keys: productId lists ids and products holds
     * full Product objects. Nothing here keeps the two in step.
     */
    public static class RelatedRecommend {
        @SerializedName("product_id")
        private int[] productId;
        @SerializedName("products")
        private List<Product> products;

        public int[] getProductId() {
            return productId;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setProductId(int[] productId) {
            this.productId = productId;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }
    }

    /**
     * Splash image and the jump URL paired with it; both are null when absent.
     */
    public static class SplashAdContent {
        @SerializedName("jump_url")
        private String jumpUrl;
        @SerializedName("splash_image")
        private String splashImage;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getSplashImage() {
            return splashImage;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setSplashImage(String splashImage) {
            this.splashImage = splashImage;
        }
    }

    /**
     * Top banner material with two image fields, top_banner_image and top_banner_url, which
     * getImageUrl reconciles. It also carries a jump URL, a product id and a type code, both ints
     * defaulting to 0.
     */
    public static class TopBannerAdContent {
        @SerializedName("jump_url")
        private String jumpUrl;
        @SerializedName("product_id")
        private int productId;
        @SerializedName("top_banner_image")
        private String topBannerImage;
        @SerializedName("top_banner_type")
        private int topBannerType;
        @SerializedName("top_banner_url")
        private String topBannerUrl;

        /**
         * Prefers topBannerImage and falls back to topBannerUrl only when the first is null or
         * empty. For example, image "" with url "b.png" gives "b.png", while image "a.png" wins
         * over any url. The result can still be null or empty when both are, so AppController
         * tests it with TextUtils.isEmpty before preloading.
         */
        public String getImageUrl() {
            if (topBannerImage != null && !topBannerImage.isEmpty()) {
                return topBannerImage;
            }
            return topBannerUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getProductId() {
            return productId;
        }

        public String getTopBannerImage() {
            return topBannerImage;
        }

        public int getTopBannerType() {
            return topBannerType;
        }

        public String getTopBannerUrl() {
            return topBannerUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setTopBannerImage(String topBannerImage) {
            this.topBannerImage = topBannerImage;
        }

        public void setTopBannerType(int topBannerType) {
            this.topBannerType = topBannerType;
        }

        public void setTopBannerUrl(String topBannerUrl) {
            this.topBannerUrl = topBannerUrl;
        }
    }
}
