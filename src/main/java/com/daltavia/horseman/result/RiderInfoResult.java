/*
 * Wraps a single RiderInfoBean as the data field of a BaseBean-derived result.
 */
package com.daltavia.horseman.result;

import com.daltavia.horseman.bean.RiderInfoBean;

public class RiderInfoResult extends BaseBean {

    private RiderInfoBean data;

    public RiderInfoBean getData() {
        return data;
    }

    public void setData(RiderInfoBean data) {
        this.data = data;
    }
}
