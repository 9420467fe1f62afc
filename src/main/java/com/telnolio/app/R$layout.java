/*
 * Gives each layout resource an integer id in a public static non-final field, for code that
 * inflates a layout or sets an activity's content by id.
 */
package com.telnolio.app;

public final class R$layout {
    private R$layout() {}

    public static int activity_app_detail = 2131427356;

    public static int activity_common_detail = 2131427357;

    public static int activity_main = 2131427358;

    public static int activity_splash = 2131427359;

    public static int fragment_home = 2131427378;

    public static int item_banner_new = 2131427381;

    public static int item_nav_section = 2131427382;

    public static int item_product_five = 2131427383;

    public static int item_product_one = 2131427384;

    public static int item_product_three = 2131427385;

    public static int item_product_two = 2131427386;
}
