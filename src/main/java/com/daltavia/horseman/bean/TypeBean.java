/*
 * Pairs a numeric id with its display text; both are set once in the constructor and only read
 * afterwards.
 */
package com.daltavia.horseman.bean;

/**
 * 分类：id 与显示名称
 */
public class TypeBean {

    private int id;
    private String type;

    public TypeBean(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
