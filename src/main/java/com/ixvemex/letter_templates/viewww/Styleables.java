package com.ixvemex.letter_templates.viewww;

/**
 * Attribute sets the letters' custom views read. Their attrs are not in the resources (aapt here
 * pins no attr ids), so the sets are empty and every read takes its default.
 */
public class Styleables {
    public static final int[] MaterialCircleButton = {};
    public static final int[] MaterialProgressBar = {};
}
