package com.ralbelia.android.core.errors;

/**
 * Custom error class which is used to pass errors
 * of any kind to the user regardless of their
 * format.
 */
public class DisplayableError
{
  private int mCode;
  private String mMessage = "";
  /**
   * The type stays 0 unless the (code, type) constructor sets it, and the message stays "" unless
   * the (code, message) constructor sets it.
   */
  private int mType = 0;

  /**
   * Constructor with default type = 0.
   * @param code - the errors code.
   * @param message - the errors message describing the error.
   */
  public DisplayableError(int code, String message)
  {
    mCode = code;
    mMessage = message;
  }

  /**
   * Constructor with default message = "".
   * @param code - the errors code.
   * @param type - the errors type.
   */
  public DisplayableError(int code, int type)
  {
    mCode = code;
    mType = type;
  }

  /**
   * Return code of the errors.
   * @return int code value.
   */
  public int getCode()
  {
    return mCode;
  }

  /**
   * Return message of the errors.
   * @return String message value.
   */
  public String getMessage()
  {
    return mMessage;
  }

  /**
   * Return type of the errors.
   * @return int type value.
   */
  public int getType()
  {
    return mType;
  }

  /**
   * Replaces the code in place, so every holder of this instance sees the new code.
   */
  public void overloadCode(int code)
  {
    mCode = code;
  }

  /**
   * Debug form, for example DisplayableError{mCode=404, mMessage='Not found', mType=0}.
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("DisplayableError{");
    builder.append("mCode=" + mCode + ", ");
    builder.append("mMessage='" + mMessage + "', ");
    builder.append("mType=" + mType);
    builder.append("}");

    return builder.toString();
  }
}
