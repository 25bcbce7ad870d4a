/*
 * String constants naming preference files; values are used exactly as written, so ANALYTICS stays
 * upper case.
 */
package com.ralbelia.android.core.keys;

public class PrefFiles
{
  public static final String USER_ACCOUNT = "user_account";
  public static final String EDUCATION = "education";
  public static final String DRAFT_SUCCESS = "draft_success";
  public static final String ANALYTICS = "ANALYTICS";
  public static final String AUTH_TOKEN = "auth_token";
}
