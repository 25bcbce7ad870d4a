package com.ralbelia.android.core.enums;

/**
 * An enum with the value defining the type of post request
 * that the user would like to retrieve from the server.
 */
public enum RequestType
{
  /** Ask server for a preview collection. */
  PREVIEW("preview"),
  /** Ask server for a scheduled collection. */
  SCHEDULED("scheduled"),
  /** Ask server for a posted collection. */
  POSTED("posted"),
  /** Ask server for a draft collection. */
  DRAFT("draft");

  String type;
  RequestType(String type)
  {
    this.type = type;
  }

  /**
   * Returns the server value, so SCHEDULED becomes "scheduled" rather than the constant name.
   */
  @Override
  public String toString()
  {
    return type;
  }
}
