/*
 * Request body for a password change, whose nested user object starts empty for the caller to
 * fill.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels;

public class UpdatePasswordParam {
    public UserParam user= new UserParam();

    public static class UserParam {
        public String email;
        public String password;
        public String password_confirmation;
        public int id;
    }
}
