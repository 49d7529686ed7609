package com.daltavia.horseman.net;

import com.google.gson.Gson;
import com.daltavia.horseman.result.BaseBean;
import com.daltavia.horseman.utils.ToastUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class GsonResponseHandler<T extends BaseBean> extends
        TextHttpResponseHandler {

    private Gson gson;
    private Class<T> mClass;

    public GsonResponseHandler(Class<T> clazz) {
        mClass = clazz;
        gson = new Gson();
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        T t = gson.fromJson(responseString, mClass);
        if (statusCode != 200) {
            ToastUtils.showError("服务端错误，网络请求失败");
            return;
        }
        if (t.code == 0) {
            onSuccess(statusCode, headers, t);
        } else {
            onFailure(statusCode, headers, t, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showError("网络连接错误,请检查是否有网络连接");

    }

    public abstract void onSuccess(int statusCode, Header[] headers, T t);

    public abstract void onFailure(int statusCode, Header[] headers, T t, Throwable throwable);

}
