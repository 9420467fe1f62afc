/*
 * Holds the integer ids of the four style resources, for code that applies a theme or style by id.
 */
package com.telnolio.app;

public final class R$style {
    private R$style() {}

    public static int Base_Theme_Telnolio = 2131820633;

    public static int Theme_BottomNav = 2131821090;

    public static int Theme_Telnolio = 2131821097;

    public static int Theme_Telnolio_Splash = 2131821098;
}
