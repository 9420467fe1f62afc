/*
 * Holds the integer ids of the two XML resources, backup_rules and data_extraction_rules.
 */
package com.telnolio.app;

public final class R$xml {
    private R$xml() {}

    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;
}
