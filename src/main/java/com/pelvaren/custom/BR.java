/*
 * Integer ids for data binding variable names, with _all at 0. DataBinderMapperImpl turns some of
 * these ids back into names.
 */
package com.pelvaren.custom;

/**
 * automatic generated BR constants
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int statusModel = 2;

  public static final int uiHandler = 3;

  public static final int viewHolder = 4;

  public static final int customer = 5;

  public static final int customerSecond = 6;

  public static final int viewModel = 16;

  public static final int extra = 17;
}
