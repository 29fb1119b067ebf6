/*
 * Holds one bar-type filter choice: its display name, its flag value and whether it is checked.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class BarListFilterAllBean extends BaseBean {

    public String barTypeName;
    public String barTypeFlag;
    public boolean isCheckedBarType;

}
