package com.renrobex.mine;

/**
 * Integer ids of the bindable variables; the ids agree with the other modules' BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 16;
}
