package com.calvodex.nfa_core;

/**
 * A class containing data binding IDs for layouts.
 * It contains a public <code>int</code> field for each variable used in a data binding layout.
 */
public class BR {
  /**
   * The IDs run consecutively in alphabetical order of variable name, with _all at 0. Adding a
   * variable shifts later values, so refer to them only by name.
   */
  public static final int _all = 0;

  public static final int clickHandler = 1;

  public static final int clickListener = 2;

  public static final int domainString = 3;

  public static final int item_click_listener = 4;

  public static final int model = 5;

  public static final int myAdapter = 6;

  public static final int oputil = 7;

  public static final int passWord = 8;

  public static final int portNo = 9;

  public static final int serverName = 10;

  public static final int state = 11;

  public static final int userName = 12;

  public static final int viewmodel = 13;

  public static final int widgetModel = 14;

  public static final int widgetviewmodel = 15;
}
