/*
 * Response body with a list of cash withdrawal records, each holding an amount as a double, a
 * creation date kept as unparsed text and a status string. Gson fills the fields by name, so a
 * record missing money reads as 0.0 and missing text fields read as null.
 */
package com.daltavia.horseman.result;

import java.util.List;

/**
 * 提现记录列表
 */
public class CashListResult extends BaseBean {

    private List<CashListBean> data;

    public List<CashListBean> getData() {
        return data;
    }

    public void setData(List<CashListBean> data) {
        this.data = data;
    }

    public static class CashListBean {
        private double money;
        private String crdate;
        /**
         * "0" 审核中，其他为已通过
         */
        private String status;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getCrdate() {
            return crdate;
        }

        public void setCrdate(String crdate) {
            this.crdate = crdate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
