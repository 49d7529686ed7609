/*
 * Response body whose only payload is one string, left null when absent.
 */
package com.daltavia.horseman.result;

/**
 * 接单结果，data 为接到的订单号。
 */
public class OrderTakeResult extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
