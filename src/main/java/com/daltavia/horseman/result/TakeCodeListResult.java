/*
 * Response body listing the tracking numbers of one order, each with a status int. Because of
 * @SerializedName, Gson maps the JSON key "code" onto codeX. A record without status keeps 0,
 * which is neither listed status value.
 */
package com.daltavia.horseman.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单的快递单号列表
 */
public class TakeCodeListResult extends BaseBean {

    private List<TakeCodeBean> data;

    public List<TakeCodeBean> getData() {
        return data;
    }

    public void setData(List<TakeCodeBean> data) {
        this.data = data;
    }

    public static class TakeCodeBean {
        /**
         * 单号，JSON 键为 "code"。
         */
        @SerializedName("code")
        private String codeX;
        /**
         * 1 正常，2 已取消
         */
        private int status;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
