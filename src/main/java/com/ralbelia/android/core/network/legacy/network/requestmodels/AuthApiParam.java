/*
 * Login request body, serialized with Gson under the keys auth, device, timestamp and
 * authenticity_token; each constructor builds its own LoginParam and a DeviceParam from the udid.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels;

import com.google.gson.annotations.SerializedName;

public class AuthApiParam {
    @SerializedName("auth")
    private LoginParam loginParam;
    @SerializedName("device")
    private DeviceParam device;
    @SerializedName("timestamp")
    private int timestamp;
    @SerializedName("authenticity_token")
    private String authenticityToken;

    public AuthApiParam(String login, String password, String verificationCode, String udid, String authenticityToken, int timeStamp) {
        // This variant passes a verification code along with the credentials into LoginParam.
        loginParam= new LoginParam(login, password, verificationCode);
        device= new DeviceParam(udid);
        this.authenticityToken = authenticityToken;
        this.timestamp= timeStamp;
    }
    /**
     * This variant has the same fields as the one above but no verification code.
     */
    public AuthApiParam(String login, String password, String udid, String authenticityToken, int timeStamp) {
        loginParam= new LoginParam(login, password);
        device= new DeviceParam(udid);
        this.authenticityToken = authenticityToken;
        this.timestamp= timeStamp;
    }

    /**
     * Only login and udid are set here; timestamp stays 0 and authenticityToken stays null.
     */
    public AuthApiParam(String login, String udid) {
        loginParam= new LoginParam(login);
        device= new DeviceParam(udid);
    }

    public LoginParam getLoginParam() {
        return loginParam;
    }

    /**
     * The authenticity token is left out of this string, although it is a serialized field.
     */
    @Override
    public String toString() {
        return "AuthApiParam{" +
            "loginParam=" + loginParam +
            ", device=" + device +
            ", timestamp=" + timestamp +
            '}';
    }
}
