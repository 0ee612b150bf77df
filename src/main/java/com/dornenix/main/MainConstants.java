/*
 * Tags under which MainActivity adds each bottom-tab fragment to its container.
 */
package com.dornenix.main;

public class MainConstants {

    /**
     * Fragment tag
     */
    public static final String HOME_TAG = "home";
    public static final String RECORD = "record";
    public static final String INFORMATION = "info";
    public static final String MINE_TAG = "mine";


}
