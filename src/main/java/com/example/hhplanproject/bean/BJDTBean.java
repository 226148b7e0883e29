/*
 * News item: the id and title from BaseBean, plus a time text and a picture URL, which
 * HomeNewsAdapter shows.
 */
package com.example.hhplanproject.bean;

public class BJDTBean extends BaseBean {
    private String time;
    private String img_url;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
