package com.renrobex.message;

/**
 * automatic generated BR constants
 */
public class BR {
  public static final int _all = 0;
}
