package com.daltavia.horseman.bean;

/**
 * 最新版本信息。version is a whole number as text, compared with the app's versionName.
 */
public class ApkVersionBean {

    private String version;
    private String downUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
