package com.daltavia.horseman.result;

/**
 * Payload is a single string (token, verification code, or a message).
 */
public class StringDataResult extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
