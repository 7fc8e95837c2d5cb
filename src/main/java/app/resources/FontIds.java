/*
 * Holds three consecutive font ids, 2131296256 to 2131296258, in non-final static fields.
 */
package app.resources;

public abstract class FontIds {
    public static int roboto_400 = 2131296256;
    public static int roboto_500 = 2131296257;
    public static int roboto_700 = 2131296258;
}
