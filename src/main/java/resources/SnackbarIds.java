/*
 * Holds a single public static int field that is not final.
 */
package resources;

public abstract class SnackbarIds
{
    public static int mc2_snackbar_pane_title = 2131952471;
}
