package com.daltavia.horseman.result;

/**
 * Payload is one amount, for example the subsidy for a finish count.
 */
public class DoubleDataResult extends BaseBean {

    private double data;

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }
}
