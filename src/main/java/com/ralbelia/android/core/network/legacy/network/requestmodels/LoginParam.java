package com.ralbelia.android.core.network.legacy.network.requestmodels;

import com.google.gson.annotations.SerializedName;

/**
 * The "auth" part of {@link AuthApiParam}: the login, and the password and two-factor code where
 * the form has them. Fields left null are not sent.
 */
public class LoginParam {
    @SerializedName("login")
    private String login;
    @SerializedName("password")
    private String password;
    @SerializedName("otp_attempt")
    private String verificationCode;

    public LoginParam(String login, String password, String verificationCode) {
        this.login = login;
        this.password = password;
        this.verificationCode = verificationCode;
    }

    public LoginParam(String login, String password) {
        this(login, password, null);
    }

    public LoginParam(String login) {
        this(login, null, null);
    }

    /**
     * The password and code are left out, so logged output does not carry them.
     */
    @Override
    public String toString() {
        return "LoginParam{login='" + login + "'}";
    }
}
