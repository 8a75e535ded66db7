package com.pellatro;

/**
 * Binding variable ids; InnerBrLookup maps these same numbers back to names.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
