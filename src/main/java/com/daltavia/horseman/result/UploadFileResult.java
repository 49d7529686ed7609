/*
 * Response body whose only payload is one string, null when the response omits it.
 */
package com.daltavia.horseman.result;

/**
 * 图片上传结果，data 为图片地址。
 */
public class UploadFileResult extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
