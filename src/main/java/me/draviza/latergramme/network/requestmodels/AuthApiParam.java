/*
 * Holds a sign-in request body that Gson writes under the keys named in @SerializedName:
 * credentials under auth, details of the device built from a udid under device, plus a token and a
 * timestamp. The three constructors cover password login, password login with a one-time code, and
 * a request built from an email alone.
 */
package me.draviza.latergramme.network.requestmodels;

import com.google.gson.annotations.SerializedName;

public class AuthApiParam {

    @SerializedName("auth") private LoginParam loginParam;
    @SerializedName("device") private DeviceParam device;
    @SerializedName("authenticity_token") private String authenticityToken;
    @SerializedName("timestamp") private int timestamp;

    public AuthApiParam(String username, String password, String udid, String authenticityToken, int timestamp) {
        this.loginParam = new LoginParam(username, password);
        this.device = new DeviceParam(udid);
        this.authenticityToken = authenticityToken;
        this.timestamp = timestamp;
    }

    public AuthApiParam(String username, String password, String otpAttempt, String udid, String authenticityToken, int timestamp) {
        this.loginParam = new LoginParam(username, password, otpAttempt);
        this.device = new DeviceParam(udid);
        this.authenticityToken = authenticityToken;
        this.timestamp = timestamp;
    }

    /**
     * authenticityToken stays null and timestamp stays 0 with this constructor.
     */
    public AuthApiParam(String email, String udid) {
        this.loginParam = new LoginParam(email);
        this.device = new DeviceParam(udid);
    }

    public LoginParam getLoginParam(){
        return loginParam;
    }

    @Override
    public String toString() {
        // authenticityToken is left out of this text.
        return "AuthApiParam{" +
                "loginParam=" + loginParam +
                ", device=" + device +
                ", timestamp=" + timestamp +
                '}';
    }
}
