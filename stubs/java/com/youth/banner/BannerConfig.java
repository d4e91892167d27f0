// Stand-in for the youth Banner library (com.youth.banner), which no registry serves: the style and gravity values the app passes.
package com.youth.banner;

public class BannerConfig {

    /** Banner style: a row of dots, one per image, without titles. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred along the bottom. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
