package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 首页模块 (酒吧, KTV ...): name, icon and the bar type it lists.
 */
public class ModuleBean extends BaseBean {

    private String moduleName;
    private int moduleBackground;
    private int barType;

    public ModuleBean(String moduleName, int moduleBackground, int barType) {
        this.moduleName = moduleName;
        this.moduleBackground = moduleBackground;
        this.barType = barType;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Drawable resource of the module icon.
     */
    public int getModuleBackground() {
        return moduleBackground;
    }

    /**
     * 夜店类型, sent as nightclubtype.
     */
    public int getBarType() {
        return barType;
    }
}
