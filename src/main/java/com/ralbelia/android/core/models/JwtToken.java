/*
 * Holds a single token string in a public field, unset by default.
 */
package com.ralbelia.android.core.models;

public class JwtToken {
    public String token;
}
