/*
 * Null-or-empty checks for strings and lists, where null counts as empty, plus a plain null test.
 */
package com.ralvedex.goplay.utils2;

import java.util.List;

public class EmptyUtils {

  public static boolean isEmptyString(String string) {
    return string == null || string.equals("");
  }

  public static boolean isEmptyList(List<?> list) {
    return list == null || list.isEmpty();
  }
  
  public static boolean isNull(Object object) {
    return object == null;
  }

}
