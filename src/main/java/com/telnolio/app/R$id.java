/*
 * Collects the integer ids declared in the app's resources, one public static field per id name.
 * Code uses them to find a view inside an inflated layout, or to tell which item was chosen.
 */
package com.telnolio.app;

/**
 * The fields are static and not final, so each read happens at run time and the value is not baked
 * into calling classes.
 */
public final class R$id {
    /**
     * The private constructor keeps this a holder of static ids that is never instantiated.
     */
    private R$id() {}

    /**
     * A view id is looked up within whichever layout is inflated. The same id name can appear in
     * several layouts, so a lookup returns null in a layout that does not declare it.
     */
    public static int app_bar = 2131230804;

    public static int banner_view_pager = 2131230812;

    public static int bottom_bar = 2131230820;

    public static int bottom_navigation = 2131230821;

    public static int btn_back = 2131230826;

    public static int btn_download = 2131230827;

    public static int btn_download_top = 2131230828;

    public static int btn_skip = 2131230829;

    public static int card_extra_image = 2131230835;

    public static int card_product_image = 2131230836;

    public static int content_container = 2131230864;

    public static int desc_card = 2131230884;

    public static int extra_info_container = 2131230924;

    public static int flProgress = 2131230936;

    public static int fragment_container = 2131230940;

    public static int gradient_mask = 2131230948;

    public static int grid_images = 2131230951;

    public static int iv_app_icon = 2131230977;

    public static int iv_app_logo = 2131230978;

    public static int iv_banner = 2131230979;

    public static int iv_extra_image = 2131230980;

    public static int iv_extra_product = 2131230981;

    public static int iv_live_image = 2131230982;

    public static int iv_product = 2131230983;

    public static int iv_splash = 2131230984;

    public static int layout_app = 2131230989;

    public static int layout_extra = 2131230990;

    public static int layout_live = 2131230991;

    public static int layout_live_label = 2131230992;

    public static int layout_location = 2131230993;

    public static int layout_normal = 2131230994;

    public static int location_container = 2131231009;

    /**
     * nav_hot, nav_live, nav_money and nav_video share their names with drawables, and tag_orange
     * in the color and drawable classes likewise. These are different resource types with
     * different numbers, so an id from one class must not be used where another type is expected.
     */
    public static int nav_home = 2131231073;

    public static int nav_hot = 2131231074;

    public static int nav_live = 2131231075;

    public static int nav_money = 2131231076;

    public static int nav_video = 2131231077;

    public static int notice_layout = 2131231093;

    public static int notice_text = 2131231094;

    public static int progress_bar = 2131231135;

    public static int recycler_view = 2131231141;

    public static int rv_hot_recommend = 2131231152;

    public static int swipe_refresh_layout = 2131231215;

    public static int title_bar = 2131231250;

    public static int title_container = 2131231251;

    public static int title_image = 2131231252;

    public static int toolbar = 2131231255;

    public static int toolbar_layout = 2131231256;

    public static int tv_app_name = 2131231271;

    public static int tv_button = 2131231272;

    public static int tv_description = 2131231273;

    public static int tv_download_count = 2131231274;

    public static int tv_extra_button = 2131231275;

    public static int tv_extra_title = 2131231276;

    public static int tv_heart_count = 2131231277;

    public static int tv_live_button = 2131231278;

    public static int tv_live_count = 2131231279;

    public static int tv_live_title = 2131231280;

    public static int tv_location = 2131231281;

    public static int tv_price = 2131231282;

    public static int tv_product_name = 2131231283;

    public static int tv_project = 2131231284;

    public static int tv_service = 2131231286;

    public static int tv_tag = 2131231287;

    public static int tv_title = 2131231288;
}
