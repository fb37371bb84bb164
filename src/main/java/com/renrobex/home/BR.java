package com.renrobex.home;

/**
 * Integer ids of the bindable variables, each name unique; the ids agree with the other modules' BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int statusModel = 2;

  public static final int uiHandler = 3;

  public static final int viewHolder = 4;

  public static final int customer = 5;

  public static final int customerSecond = 6;

  public static final int customerTag = 7;

  public static final int entity = 8;

  public static final int expressEntity = 9;

  public static final int holder = 10;

  public static final int itemClickListener = 11;

  public static final int listener = 12;

  public static final int numberRule = 13;

  public static final int stockEntity = 14;

  public static final int thirdInfo = 15;

  public static final int viewModel = 16;
}
