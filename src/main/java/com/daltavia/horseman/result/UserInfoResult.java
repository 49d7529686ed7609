/*
 * Response body whose payload is a UserInfoBean that Gson builds from the data object, null when
 * data is absent.
 */
package com.daltavia.horseman.result;

import com.daltavia.horseman.bean.UserInfoBean;

/**
 * 登录结果，data 为骑手账号。
 */
public class UserInfoResult extends BaseBean {

    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }
}
