/*
 * Ids for bindable names; each value indexes DataBinderMapper's key table.
 */
package com.elteto;

public class BR {
  public static final int _all = 0;

  public static final int addEnable = 1;

  public static final int delEnable = 2;

  public static final int item = 3;

  public static final int value = 4;
}
