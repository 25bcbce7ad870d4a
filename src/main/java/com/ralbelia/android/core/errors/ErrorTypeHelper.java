/*
 * Builds the ordered list of error parsers that ErrorTypePicker tries in turn, reading the
 * response body once and giving the same text to each parser.
 */
package com.ralbelia.android.core.errors;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

public class ErrorTypeHelper
{
  public static ArrayList<ErrorTypeGenerator> getList(ResponseBody responseBody)
  {
    ArrayList<ErrorTypeGenerator> errorTypeList = new ArrayList<>();
    if (responseBody == null)
    {
      // A null body still yields one parser, so the picker returns a message.
      errorTypeList.add(0, new ErrorTypeMalformed("Error body from server is empty"));
      return errorTypeList;
    }

    try
    {
      // An OkHttp body can be read only once, so the text is read here and shared.
      String error = responseBody.string();
      errorTypeList.add(new ErrorTypeArray(error));
      errorTypeList.add(new ErrorTypeString(error));
      errorTypeList.add(new ErrorTypeMeta(error));
      // Kept last because its supports() always returns true, catching anything the earlier
      // parsers reject.
      errorTypeList.add(new ErrorTypeMalformed(error));
    }
    catch (IOException e)
    {
      errorTypeList.add(new ErrorTypeMalformed(e.getMessage()));
    }

    return errorTypeList;
  }

  @Deprecated
  public static ArrayList<ErrorTypeGenerator> getList(String error)
  {
    ArrayList<ErrorTypeGenerator> errorTypeList = new ArrayList<>();

    // Empty input returns an empty list, and this overload adds no catch-all parser.
    if (error.isEmpty())
    {
      return errorTypeList;
    }

    errorTypeList.add(new ErrorTypeArray(error));
    errorTypeList.add(new ErrorTypeString(error));
    errorTypeList.add(new ErrorTypeMeta(error));

    return errorTypeList;
  }
}
