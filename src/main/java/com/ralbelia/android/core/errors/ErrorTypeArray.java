package com.ralbelia.android.core.errors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Class which contains the implementation
 * details for transforming a standard API
 * error into a displayable form.
 *
 * Handles JSON whose top-level "errors" or "error" element is an array;
 * the first entry of the array is used as the message.
 */
class ErrorTypeArray extends ErrorTypeGenerator
{

  /**
   * Input that is not JSON leaves the element null, so every check reports unsupported instead of
   * throwing.
   */
  ErrorTypeArray(String error)
  {
    super(error);

    try
    {
      jsonErrorElements = new JsonParser().parse(mInput);
    }
    catch (JsonParseException e)
    {
      jsonErrorElements = null;
    }
  }

  /**
   * Requires a top-level object whose "error" field is an array; {"error": "x"} is left to
   * ErrorTypeString.
   */
  private boolean isErrorElementString()
  {
    return isValidJson()
           && jsonErrorElements.getAsJsonObject().get("error") != null
           && jsonErrorElements.getAsJsonObject().get("error").isJsonArray();
  }

  private boolean isErrorsElementString()
  {
    return isValidJson()
           && jsonErrorElements.getAsJsonObject().get("errors") != null
           && jsonErrorElements.getAsJsonObject().get("errors").isJsonArray();
  }

  /**
   * Only the first array entry becomes the message. An empty array or a leading JSON null gives
   * "Please try again."
   */
  private String parseError()
  {
    String message;
    JsonArray errors = jsonErrorElements.getAsJsonObject().get("error").getAsJsonArray();
    JsonElement element = errors.size() > 0 ? errors.get(0) : null;

    if (element == null || element.isJsonNull())
    {
      message = "Please try again.";
    }
    else
    {
      // For an object entry getAsString throws, so its JSON text is shown instead:
      // [{"field":"name"}] yields {"field":"name"}.
      try
      {
        message = element.getAsString();
      }
      catch (UnsupportedOperationException e)
      {
        message = element.toString();
      }
    }

    return message;
  }

  private String parseErrors()
  {
    String message;
    JsonArray errors = jsonErrorElements.getAsJsonObject().get("errors").getAsJsonArray();
    JsonElement element = errors.size() > 0 ? errors.get(0) : null;

    if (element == null || element.isJsonNull())
    {
      message = "Please try again.";
    }
    else
    {
      try
      {
        message = element.getAsString();
      }
      catch (UnsupportedOperationException e)
      {
        message = element.toString();
      }
    }

    return message;
  }

  /**
   * Does this type support a JSON input with a top-level "error" element?
   * @return true if yes; false if no.
   */
  private boolean supportsError()
  {
    return isErrorElementString();
  }

  private boolean supportsErrors()
  {
    return isErrorsElementString();
  }

  /**
   * Parse the input data into a more representable form.
   *
   * @return an instance of a DisplayableError.
   */
  @Override
  DisplayableError parse()
  {
    // "errors" is checked before "error", so a body with both shows the "errors" entry.
    if (supportsErrors())
    {
      return new DisplayableError(0, parseErrors());
    }
    else if (supportsError())
    {
      return new DisplayableError(0, parseError());
    }
    else
    {
      return new DisplayableError(0, "Unknown error");
    }
  }

  @Override
  boolean supports()
  {
    return supportsErrors() || supportsError();
  }

  /**
   * Same as parse(), but keeps the caller's code, also on the "Unknown error" fallback.
   */
  @Override
  DisplayableError parse(int code)
  {
    if (supportsErrors())
    {
      return new DisplayableError(code, parseErrors());
    }
    else if (supportsError())
    {
      return new DisplayableError(code, parseError());
    }
    else
    {
      return new DisplayableError(code, "Unknown error");
    }
  }
}
