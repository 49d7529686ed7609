/*
 * Response wrapper pairing BaseBean's success, code and msg with an ApkVersionBean payload in
 * data.
 */
package com.daltavia.horseman.result;

import com.daltavia.horseman.bean.ApkVersionBean;

public class ApkVersionResult extends BaseBean{

    private ApkVersionBean data;

    public ApkVersionBean getData() {
        return data;
    }

    public void setData(ApkVersionBean data) {
        this.data = data;
    }
}
