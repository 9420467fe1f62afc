/*
 * Holds the integer ids of the two string resources, app_name and api_base_url.
 */
package com.telnolio.app;

public final class R$string {
    private R$string() {}

    public static int app_name = 2131755036;

    public static int api_base_url = 2131755037;
}
