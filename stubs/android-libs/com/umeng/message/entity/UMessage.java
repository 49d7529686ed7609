// Stands in for Umeng push's UMessage: a plain stand-in (the push service is not rebuilt here).
// A pushed message, with the fields the app and the handlers read.
package com.umeng.message.entity;

/**
 * 推送消息
 */
public class UMessage {

    /** "notification" 通知，"custom" 自定义消息 */
    public String display_type;
    /** 点击通知后："go_app" 打开应用，"go_url" 打开网址，"go_activity" 打开页面，"go_custom" 自定义 */
    public String after_open;
    public String url;
    /** go_activity 时打开的 Activity 类名 */
    public String activity;
    public String custom;
    public String title;
    public String text;
    public String ticker;
    /** 0 使用默认通知样式 */
    public int builder_id;
}
