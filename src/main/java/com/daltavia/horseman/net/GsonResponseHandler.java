/*
 * Turns a text HTTP response into a typed BaseBean with Gson and routes every outcome to one of
 * two abstract callbacks. A parsed body with code 0 reaches onSuccess. A nonzero code, a non-200
 * status, an unreadable body or a connection failure reaches the typed onFailure. All but the
 * nonzero-code case first show an error toast.
 */
package com.daltavia.horseman.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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
        T t = null;
        // A JsonParseException is swallowed so that t stays null, and the bad body is then handled
        // below as a server error.
        try {
            t = gson.fromJson(responseString, mClass);
        } catch (JsonParseException e) {
        }
        if (statusCode != 200 || t == null) {
            ToastUtils.showError("服务端错误，网络请求失败");
            // The (T) cast picks the abstract typed overload. A bare null would match both
            // onFailure signatures and not compile.
            onFailure(statusCode, headers, (T) null, null);
            return;
        }
        // The body parsed, but only code 0 counts as success. Any other code passes the parsed
        // bean to onFailure so the caller can read it.
        if (t.code == 0) {
            onSuccess(statusCode, headers, t);
        } else {
            onFailure(statusCode, headers, t, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showError("网络连接错误,请检查是否有网络连接");
        onFailure(statusCode, headers, (T) null, throwable);

    }

    public abstract void onSuccess(int statusCode, Header[] headers, T t);

    /** Every failure comes here; t is null when no answer could be read (network error, bad body). */
    public abstract void onFailure(int statusCode, Header[] headers, T t, Throwable throwable);

}
