package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

/**
 * A tab of the home screen, by name; the stored rows' order is the tabs' order.
 */
public class TabEntity implements Serializable {
    private String tabName;

    public TabEntity() {
    }

    public TabEntity(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
