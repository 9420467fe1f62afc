/*
 * Holds the integer id of the ic_launcher mipmap resource.
 */
package com.telnolio.app;

public final class R$mipmap {
    private R$mipmap() {}

    public static int ic_launcher = 2131623936;
}
