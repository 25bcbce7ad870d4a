/*
 * Three request kinds whose toString returns the lowercase string, so POSTED prints as "posted".
 */
package com.ralbelia.core.enums;

public enum RequestType {
    PREVIEW("preview"),
    SCHEDULED("scheduled"),
    POSTED("posted");

    String type;

    RequestType(String string) {
        type = string;
    }

    @Override
    public String toString() {
        return type;
    }
}
