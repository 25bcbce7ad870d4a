/*
 * Unchecked exception that keeps the Retrofit response; its message is the response's toString.
 */
package com.ralbelia.android.core.exceptions;

import retrofit2.Response;

/**
 * An exception carrying the server response that caused it.
 */
public class ResponseException extends RuntimeException
{
  private Response response;

  /**
   * Stores no response, so toString prints response=null.
   */
  public ResponseException()
  {
    super();
  }

  public ResponseException(Response retrofitResponse)
  {
    super(retrofitResponse.toString());
    response = retrofitResponse;
  }

  public String toString()
  {
    return "ResponseException{" +
           "response=" + response +
           "}";
  }
}
