package com.example.wyzx;

/**
 * A generated class to hold constants for the layout variables in your DataBinding layouts.
 */
public class BR {
  /**
   * Only the catch-all id 0 is declared in this class.
   */
  public static final int _all = 0;
}
