package com.renrobex.stat;

/**
 * automatic generated BR constants
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int statusModel = 2;

  public static final int uiHandler = 3;

  public static final int viewHolder = 4;
}
