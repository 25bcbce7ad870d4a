/*
 * Catch-all parser that accepts any input and returns it unchanged as the message, logging each
 * use.
 */
package com.ralbelia.android.core.errors;

class ErrorTypeMalformed extends ErrorTypeGenerator
{
  ErrorTypeMalformed(String error)
  {
    super(error);
  }

  @Override
  DisplayableError parse()
  {
    ExceptionHelper.logMessage("Error body from server is empty");
    return new DisplayableError(0, mInput);
  }

  @Override
  DisplayableError parse(int code)
  {
    ExceptionHelper.logMessage("Error body from server is empty");
    return new DisplayableError(code, mInput);
  }

  @Override
  boolean supports()
  {
    // Always true, so it must sit last in any list.
    return true;
  }
}
