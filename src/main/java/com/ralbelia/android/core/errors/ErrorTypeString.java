package com.ralbelia.android.core.errors;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Class which contains the implementation
 * details for transforming a standard API
 * error into a displayable form.
 *
 * Handles JSON whose top-level "errors" or "error" element is a primitive value.
 */
class ErrorTypeString extends ErrorTypeGenerator
{

  /**
   * A body that is not JSON leaves the element null, and then nothing is supported.
   */
  ErrorTypeString(String error)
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
   * Matches only a primitive; JSON null and arrays are not primitives, so {"error": null} is not
   * supported here.
   */
  private boolean isErrorElementString()
  {
    return isValidJson()
           && jsonErrorElements.getAsJsonObject().get("error") != null
           && jsonErrorElements.getAsJsonObject().get("error").isJsonPrimitive();
  }

  /**
   * An array under "errors" is handled by ErrorTypeArray, which comes earlier in the list.
   */
  private boolean isErrorsElementString()
  {
    return isValidJson()
           && jsonErrorElements.getAsJsonObject().get("errors") != null
           && jsonErrorElements.getAsJsonObject().get("errors").isJsonPrimitive();
  }

  /**
   * A primitive keeps its text form: {"error": 404} gives the message "404".
   */
  private String parseError()
  {
    String message;
    JsonElement element = jsonErrorElements.getAsJsonObject().get("error");

    if (element == null)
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

  private String parseErrors()
  {
    String message;
    JsonElement element = jsonErrorElements.getAsJsonObject().get("errors");

    // errors is unlikely be null, especially since `support` will
    // kick in earlier to advise if there is an error or errors element to parse.
    if (element == null)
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
    // "errors" wins over "error" when both are primitive fields.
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
      return new DisplayableError(0, "Unknown error");
    }
  }
}
