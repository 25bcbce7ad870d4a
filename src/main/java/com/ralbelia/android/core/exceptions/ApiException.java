package com.ralbelia.android.core.exceptions;

import com.ralbelia.android.core.errors.DisplayableError;

import retrofit2.Response;

/**
 * An exception carrying an error that can be shown to the user.
 */
public class ApiException extends ResponseException
{
  private DisplayableError mDisplayableError;

  public ApiException(DisplayableError error)
  {
    mDisplayableError = error;
  }

  /**
   * The response must not be null, because the superclass calls its toString() first.
   */
  public ApiException(DisplayableError error, Response response)
  {
    super(response);
    // The same instance is kept, so the caller's DisplayableError also gets the new code.
    mDisplayableError = error;

    // The response's status code replaces the parsed error code.
    mDisplayableError.overloadCode(response.code());
  }

  public DisplayableError displayableError()
  {
    return mDisplayableError;
  }
}
