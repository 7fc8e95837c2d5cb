/*
 * Exposes the attribute arrays from R.styleable for two custom views, plus the index of each
 * attribute inside its array, for use when a view reads its attributes.
 */
package app.resources;

public abstract class StyleableRes {
    // Indices into the attribute arrays below
    public static int MaskedImageView_mask;
    /**
     * Has no initializer, so it defaults to 0 and marks the first entry, followed by indices 1
     * through 5.
     */
    public static int MaterialButtonBadge_civ_badge_color;
    public static int[] MaskedImageView = R.styleable.MaskedImageView;
    public static int MaterialButtonBadge_civ_badge_padding = 1;
    public static int MaterialButtonBadge_civ_badge_padding_start = 2;
    public static int MaterialButtonBadge_civ_badge_radius = 3;
    public static int MaterialButtonBadge_civ_badge_text_color = 4;
    public static int MaterialButtonBadge_civ_badge_text_size = 5;
    public static int[] MaterialButtonBadge = R.styleable.MaterialButtonBadge;
}
