package com.daltavia.horseman.result;

//底层BaseBean

public abstract class BaseBean {

    //是否成功
    public boolean success=false;

    //错误码
    public int code;

    //msg消息
    public String msg;
}
