/*
 * Shared string constants; NULL is the literal text "Null", compared with equals as a not-chosen
 * marker, not a Java null.
 */
package com.elsalix.xenbills.utils;

public class CommonStrings {
    public static final String Y_STRING = "Y";
    public static final String N_STRING = "N";
    public static final String EMPTY_STRING = "";
    public static final String STATUS_FOR_REVIEW = "FOR REVIEW";
    public static final String STATUS_NON_ELIGIBLE = "NON-ELIGIBLE";
    public static final String NULL = "Null";
}
