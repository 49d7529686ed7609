// Stands in for Umeng push's IUmengRegisterCallback: a plain stand-in (the push service is not
// rebuilt here).
package com.umeng.message;

/**
 * 注册回调
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
