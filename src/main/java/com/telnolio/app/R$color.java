/*
 * Holds the integer ids of the app's color resources, one public static field per color name, for
 * code that passes an id to Android resource lookups.
 */
package com.telnolio.app;

/**
 * The fields are not final, so they are not compile-time constants: callers read each value at run
 * time instead of having the number copied into their own class.
 */
public final class R$color {
    /**
     * Private, so the class is never instantiated and serves only as a holder of ids.
     */
    private R$color() {}

    /**
     * Each value must equal the id that the packaged resources give to the same color name.
     * Changing a value here alone makes lookups return a different color, or fail with a
     * missing-resource error.
     */
    public static int accent = 2131034137;

    public static int b_desc = 2131034142;

    public static int background_card = 2131034143;

    public static int background_dark = 2131034144;

    public static int background_light = 2131034147;

    public static int black = 2131034150;

    public static int btn_lt_end = 2131034157;

    public static int btn_lt_start = 2131034158;

    public static int btn_primary_end = 2131034159;

    public static int btn_primary_middle = 2131034160;

    public static int btn_primary_start = 2131034161;

    public static int btn_text = 2131034162;

    public static int btn_text_dark = 2131034163;

    public static int desc_text = 2131034172;

    public static int divider = 2131034215;

    public static int five_btn_bg = 2131034218;

    public static int gradient_black_end = 2131034221;

    public static int gradient_black_start = 2131034222;

    public static int main_tab_bg = 2131034660;

    public static int notice_bg = 2131034880;

    public static int primary = 2131034883;

    public static int primary_dark = 2131034884;

    public static int selector_tab_icon = 2131034899;

    public static int selector_tab_text = 2131034900;

    public static int tab_background = 2131034907;

    public static int tab_text_active = 2131034908;

    public static int tab_text_gray = 2131034909;

    public static int tag_grey_border = 2131034910;

    public static int tag_orange = 2131034911;

    public static int tag_orange_border = 2131034912;

    public static int text_app_title = 2131034913;

    public static int text_btn_main = 2131034914;

    public static int text_gray = 2131034915;

    public static int text_green = 2131034916;

    public static int text_hint = 2131034917;

    public static int text_light_gray = 2131034918;

    public static int text_price = 2131034919;

    public static int text_primary = 2131034920;

    public static int text_primary_alt = 2131034921;

    public static int text_secondary = 2131034922;

    public static int text_white = 2131034923;

    public static int transparent = 2131034926;

    public static int white = 2131034927;
}
