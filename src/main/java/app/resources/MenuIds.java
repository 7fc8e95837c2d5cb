/*
 * Holds two menu ids, 2131689472 and 2131689474, in non-final static fields.
 */
package app.resources;

public abstract class MenuIds {
    public static int bottom_navigation_menu = 2131689472;
    public static int menu_conversation = 2131689474;
}
