/*
 * Holds the integer id of the single menu resource, bottom_nav_menu.
 */
package com.telnolio.app;

public final class R$menu {
    private R$menu() {}

    public static int bottom_nav_menu = 2131558400;
}
