/*
 * Describes the calling device for a request body. The caller supplies the udid, while name and
 * time zone come from DeviceInfo and build number, OS and version come from PlaybackEnded when the
 * object is created; any of these can then be replaced through its setter.
 */
package me.draviza.latergramme.network.requestmodels;

import com.google.gson.annotations.SerializedName;

import appinfo.PlaybackEnded;

import device.DeviceInfo;

public class DeviceParam {

    @SerializedName("udid") private String udid;
    @SerializedName("name") private String name;
    @SerializedName("time_zone") private String timeZone;
    /**
     * Field initializers run before the constructor body, so these three defaults are set on every
     * instance before udid, name and time zone are assigned.
     */
    @SerializedName("build_number") private int buildNumber = PlaybackEnded.getBuildNumber();
    @SerializedName("os") public String os = PlaybackEnded.getOsVersion();
    @SerializedName("version") public String version = PlaybackEnded.getVersionName();

    /**
     * Package-private, so only code in this package, such as AuthApiParam, can create one.
     */
    DeviceParam(String udid) {
        this.udid = udid;
        this.name = DeviceInfo.getDeviceName();
        this.timeZone = DeviceInfo.getTimeZoneId();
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
