/*
 * Base for parsers that turn a server error body into a DisplayableError; each subclass keeps the
 * raw text in mInput and may parse it into jsonErrorElements.
 */
package com.ralbelia.android.core.errors;

import com.google.gson.JsonElement;

public abstract class ErrorTypeGenerator
{
  static final String KEY_ERRORS = "errors";
  static final String KEY_ERROR = "error";
  static final String KEY_ERROR_MESSAGE = "error_message";
  static final String KEY_META = "meta";

  String mInput = "";

  JsonElement jsonErrorElements;

  ErrorTypeGenerator(String error)
  {
    mInput = error;
  }

  abstract DisplayableError parse();

  abstract DisplayableError parse(int code);

  abstract boolean supports();

  /**
   * Only a parsed JSON object passes; a null (unparsed) element, arrays and primitives fail.
   */
  boolean isValidJson()
  {
    return jsonErrorElements != null && jsonErrorElements.isJsonObject();
  }
}
