/*
 * Five string constants that name preference files; ANALYTICS is the only value written in upper
 * case.
 */
package com.ralbelia.core.keys;

public class PrefFiles {

    public static final String ANALYTICS = "ANALYTICS";
    public static final String AUTH_TOKEN = "auth_token";
    public static final String EDUCATION = "education";
    public static final String LOGIN = "login";
    public static final String USER_ACCOUNT = "user_account";

}
