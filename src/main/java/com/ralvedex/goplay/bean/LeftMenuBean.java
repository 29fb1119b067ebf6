package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 侧滑菜单项: icon and name.
 */
public class LeftMenuBean extends BaseBean {

    private int drawableLeft;
    private String moduleName;

    public LeftMenuBean(String moduleName, int drawableLeft) {
        this.moduleName = moduleName;
        this.drawableLeft = drawableLeft;
    }

    /**
     * Drawable resource shown left of the name.
     */
    public int getDrawableLeft() {
        return drawableLeft;
    }

    public String getModuleName() {
        return moduleName;
    }
}
