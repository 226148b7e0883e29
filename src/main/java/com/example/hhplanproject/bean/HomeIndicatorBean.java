/*
 * Data holder for a home indicator item, adding a hasData flag and an int img to BaseBean.
 */
package com.example.hhplanproject.bean;

public class HomeIndicatorBean extends BaseBean {
    private boolean hasData;
    private int img;

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
