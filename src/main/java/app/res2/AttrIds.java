/*
 * Holds integer identifiers for named attributes as public static int fields that other code reads
 * by name.
 */
package app.res2;

/**
 * The fields are not final, so callers read the live field value rather than a fixed copy, and any
 * assignment changes it for every reader; being abstract, the class cannot be instantiated.
 */
public abstract class AttrIds {
   public static int alpha = 2130968626;
   public static int font = 2130969184;
   public static int fontProviderAuthority = 2130969186;
   public static int fontProviderCerts = 2130969187;
   public static int fontProviderFallbackQuery = 2130969188;
   public static int fontProviderFetchStrategy = 2130969189;
   public static int fontProviderFetchTimeout = 2130969190;
   public static int fontProviderPackage = 2130969191;
   public static int fontProviderQuery = 2130969192;
   public static int fontProviderSystemFontFamily = 2130969193;
   public static int fontStyle = 2130969194;
   public static int fontVariationSettings = 2130969195;
   public static int fontWeight = 2130969196;
   public static int lStar = 2130969327;
   public static int nestedScrollViewStyle = 2130969625;
   public static int queryPatterns = 2130969744;
   public static int shortcutMatchRequired = 2130969842;
   public static int ttcIndex = 2130970171;
}
