/*
 * Holds a single static int array constant with one entry.
 */
package app.bookmarks;

public abstract class ThemeAttrs {

    public static final int[] themeAttrs = {2130903248};

}
