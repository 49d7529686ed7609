// Stands in for the zxinglibrary scanner's ZxingConfig: a plain stand-in (the camera scanner is a
// device not rebuilt here). It carries the scan options the callers set to CaptureActivity.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * 扫描配置，作为 Intent 的 extra "zxingConfig" 交给 CaptureActivity。
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;
    private int reactColor;
    private int frameLineColor;
    private boolean fullScreenScan = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    /** false: 只识别二维码；true: 也识别条形码 */
    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
