/*
 * Maps sixteen names to fixed int ids, numbered 0 to 15 with _all first and the rest in
 * alphabetical order. Callers can pass these ids in place of the names, so each value must stay
 * unique.
 */
package com.com.thegoldb.common;

public class BR {
  public static final int _all = 0;

  public static final int address = 1;

  public static final int carMedia = 2;

  public static final int converter = 3;

  public static final int distanceDriver = 4;

  public static final int driver = 5;

  public static final int email = 6;

  public static final int firstName = 7;

  public static final int gender = 8;

  public static final int item = 9;

  public static final int lastName = 10;

  public static final int media = 11;

  public static final int mobileNumber = 12;

  public static final int service = 13;

  public static final int travel = 14;

  public static final int user = 15;
}
