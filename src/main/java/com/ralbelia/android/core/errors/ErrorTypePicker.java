package com.ralbelia.android.core.errors;

import java.util.List;

/**
 * API errors that the server supports are
 * picked and returned by this class.
 * Returns a {@link DisplayableError} object
 * which should be used to show the
 * error to the user.
 */
public class ErrorTypePicker
{
  private List<ErrorTypeGenerator> errorTypeGenerators;

  public ErrorTypePicker(List<ErrorTypeGenerator> generators)
  {
    errorTypeGenerators = generators;
  }

  /**
   * The first generator whose supports() is true wins. Returns null when none does, as with the
   * empty list from the String overload.
   */
  public DisplayableError pick()
  {
    for (ErrorTypeGenerator generator : errorTypeGenerators)
    {
      if (generator.supports())
      {
        return generator.parse();
      }
    }

    return null;
  }

  /**
   * Unlike pick(), this never returns null: no match gives code 0 with "Unknown error".
   */
  public DisplayableError pick(int code)
  {
    for (ErrorTypeGenerator generator : errorTypeGenerators)
    {
      if (generator.supports())
      {
        return generator.parse(code);
      }
    }

    return new DisplayableError(0, "Unknown error");
  }
}
