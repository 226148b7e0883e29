/*
 * Banner slide data: id and title from BaseBean, plus an image URL and a target URL.
 */
package com.example.hhplanproject.bean;

public class BannerBean extends BaseBean {
    private String img_url;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
