/*
 * Password-change payload; user is created eagerly so callers can set its fields without a null
 * check.
 */
package me.draviza.latergramme.network.requestmodels;

public class UpdatePasswordParam {

    public static class UserParam {
        public int id;
        public String email;
        public String password;
        public String password_confirmation;
    }

    public UserParam user = new UserParam();
}
