/*
 * Holds the compiled pattern that a TV code is checked against: one or more capital letters A–Z or
 * digits.
 */
package com.obdavan.tv;

import java.util.regex.Pattern;

/**
 * Format of a TV code, matched after upper-casing: letters and digits only, e.g. AB12.
 */
public final class TvCodeFormat {
    public final Pattern pattern = Pattern.compile("[A-Z0-9]+");
}
