package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the config endpoint; holds the authenticity token.
 */
public class ConfigResponse {
    @SerializedName("later_config")
    public LaterConfig laterConfig;

    public static class LaterConfig {
        @SerializedName("authenticity_token")
        public String authenticityToken;
    }
}
