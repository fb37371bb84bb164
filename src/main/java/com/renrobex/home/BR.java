package com.renrobex.home;

/**
 * Integer ids from 0 to 6, each name unique.
 */
public class BR {
  public static final int all = 0;

  public static final int fifth = 5;

  public static final int first = 1;

  public static final int fourth = 4;

  public static final int second = 2;

  public static final int sixth = 6;

  public static final int third = 3;
}
