/*
 * Four preview states coded 0 to 3, with EMPTY as zero.
 */
package com.ralbelia.android.core.constants;

public class PreviewStatus {
    public static final int EMPTY = 0;
    public static final int IN_PROCESS = 1;
    public static final int COMPLETED = 2;
    public static final int ERROR = 3;
}
