/*
 * Response body whose data is a list of entries, each holding a single image address string; the
 * list stays null when the response has no data.
 */
package com.daltavia.horseman.result;

import java.util.List;

/**
 * 广告列表
 */
public class AdvertResult extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 广告图片地址
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
