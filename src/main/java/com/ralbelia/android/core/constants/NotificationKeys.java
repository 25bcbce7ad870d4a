/*
 * String keys named for notification data; the values are lowercase snake_case text and must be
 * matched exactly.
 */
package com.ralbelia.android.core.constants;

public class NotificationKeys {

    /**
     * Its value, social_profile_id, differs from the constant's own name.
     */
    public static final String PN_KEY_PROFILE_ID = "social_profile_id";

    public static final String FEATURE_PRESENTATION = "feature_presentation";
    public static final String NAVIGATION_TAB = "navigation_tab";
    public static final String ID = "id";
    public static final String COPY_TEXT = "copy_text";
    public static final String LINK_URL = "link_url";

    public static final String MESSAGE = "message";
    public static final String LATERGRAMME = "latergramme";
    public static final String GRAM = "gram";
}
