/*
 * Pairs a throwable with an integer type code so both travel together as one value. The fields are
 * set once in the constructor and only read afterwards, since there are no setters.
 */
package com.ralbelia.android.core.api;

public class ErrorEnvelop {

    private Throwable mThrowable;
    private int mType;

    public ErrorEnvelop(Throwable throwable, int type) {
        mThrowable = throwable;
        mType = type;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "ErrorEnvelop{" +
                "mThrowable=" + mThrowable.getMessage() +
                ", mType=" + mType +
                '}';
    }
}
