package v2;

import java.util.regex.Pattern;

/**
 * Format of a TV code, matched after upper-casing: letters and digits only, e.g. AB12.
 */
public final class a_2 {
    public final Pattern a = Pattern.compile("[A-Z0-9]+");
}
