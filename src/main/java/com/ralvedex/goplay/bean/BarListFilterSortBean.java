/*
 * Holds one sort option: its display name, its flag value and whether it is checked.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class BarListFilterSortBean extends BaseBean{

    public String sortTypeName;
    public String sortTypeFlag;
    public boolean isCheckedSort;

}
