/*
 * Device description sent with authentication, under snake_case JSON keys. Build number, OS and
 * version come from BuildUtil as field initializers, and device name and time zone come from
 * Helper in the constructor, so every value is captured when the object is created. The setters
 * can override any of them afterwards.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.utils.BuildUtil;
import com.ralbelia.android.core.utils.Helper;

public class DeviceParam {
    @SerializedName("udid")
    private String udid;
    @SerializedName("name")
    private String name;
    @SerializedName("time_zone")
    private String timeZone;
    @SerializedName("build_number")
    private int buildNumber = BuildUtil.getBuildNumber();
    @SerializedName("os")
    public String os = BuildUtil.getOS();
    @SerializedName("version")
    public String version = BuildUtil.getVersion();

    /**
     * Package-private, so outside this package instances come only from classes such as
     * AuthApiParam; name and time zone are read from the device at construction, not at
     * serialization.
     */
    DeviceParam(String udid) {
        this.udid = udid;
        this.name= Helper.getDeviceName();
        this.timeZone= Helper.getTimeZoneName();
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "DeviceParam{" +
                "udid='" + udid + '\'' +
                ", name='" + name + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", buildNumber=" + buildNumber +
                ", os='" + os + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
