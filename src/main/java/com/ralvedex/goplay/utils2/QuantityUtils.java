/*
 * Maps between numeric unit codes and Chinese quantity-unit names in both directions. getUnitName
 * turns a code, given as an int or a numeric string, into a name, and gives an empty string for
 * any code outside 1 to 23. getUnitCode turns a name back into its code as a string. Adding a unit
 * needs a case in both switches.
 */
package com.ralvedex.goplay.utils2;

import android.text.TextUtils;

public class QuantityUtils {

	public static String getUnitName(int typevalue) {
		String name = "";
		switch (typevalue) {
			case 1:
				name = "套";
				break;
			case 2:
				name = "件";
				break;
			case 3:
				name = "块";
				break;
			case 4:
				name = "个";
				break;
			case 5:
				name = "包";
				break;
			case 6:
				name = "盘";
				break;
			case 7:
				name = "瓶";
				break;
			case 8:
				name = "杯";
				break;
			case 9:
				name = "份";
				break;
			case 10:
				name = "张";
				break;
			case 11:
				name = "对";
				break;
			case 12:
				name = "双";
				break;
			case 13:
				name = "间";
				break;
			case 14:
				name = "听";
				break;
			case 15:
				name = "桶";
				break;
			case 16:
				name = "半打";
				break;
			case 17:
				name = "打";
				break;
			case 18:
				name = "壶";
				break;
			case 19:
				name = "副";
				break;
			case 20:
				name = "支";
				break;
			case 21:
				name = "扎";
				break;
			case 22:
				name = "盒";
				break;
			case 23:
				name = "条";
				break;
			default:
				name = "";
				break;
		}
		return name;
	}

	public static String getUnitName(String typevalue) {
		// An empty typevalue is looked up as "0"; a non-numeric one such as "套" makes
		// Integer.parseInt throw NumberFormatException.
		return EmptyUtils.isEmptyString(typevalue) ? getUnitName("0") : getUnitName(Integer.parseInt(typevalue));
	}

	public static String getUnitCode(String typevalue) {
		String code = "";
		// Null or empty names give an empty code.
		if (TextUtils.isEmpty(typevalue)) {
			return code;
		}
		switch (typevalue) {
			case "套":
				code = "1";
				break;
			case "件":
				code = "2";
				break;
			case "块":
				code = "3";
				break;
			case "个":
				code = "4";
				break;
			case "包":
				code = "5";
				break;
			case "盘":
				code = "6";
				break;
			case "瓶":
				code = "7";
				break;
			case "杯":
				code = "8";
				break;
			case "份":
				code = "9";
				break;
			case "张":
				code = "10";
				break;
			case "对":
				code = "11";
				break;
			case "双":
				code = "12";
				break;
			case "间":
				code = "13";
				break;
			case "听":
				code = "14";
				break;
			case "桶":
				code = "15";
				break;
			case "半打":
				code = "16";
				break;
			case "打":
				code = "17";
				break;
			case "壶":
				code = "18";
				break;
			case "副":
				code = "19";
				break;
			case "支":
				code = "20";
				break;
			// Codes stop at 20 here, so the names for 21 to 23 also reach this default and come
			// back unchanged.
			default:
				// 未知单位原样返回
				code = typevalue;
				break;
		}
		return code;
	}
}
