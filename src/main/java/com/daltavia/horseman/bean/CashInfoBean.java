/*
 * Holds the two strings iccard and name with plain getters and setters; neither field is validated
 * or formatted here.
 */
package com.daltavia.horseman.bean;

/**
 * 提现银行卡信息，保存后下次提现时回填。
 */
public class CashInfoBean {

    private String iccard;
    private String name;

    public String getIccard() {
        return iccard;
    }

    public void setIccard(String iccard) {
        this.iccard = iccard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
