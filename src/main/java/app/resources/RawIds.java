/*
 * Holds two raw ids, 2131886080 and 2131886083, in non-final static fields.
 */
package app.resources;

public abstract class RawIds {
    public static int country_codes = 2131886080;
    public static int notification_sound = 2131886083;
}
