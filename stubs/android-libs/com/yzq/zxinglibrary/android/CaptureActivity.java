// Stands in for the zxinglibrary scanner's CaptureActivity: a plain stand-in (the camera is a
// device not rebuilt here). Instead of opening the camera it takes ONE grey-scale preview frame,
// as a camera hands it, from the file
//     <getExternalFilesDir(null)>/scanner/frame.gray
// format: 4-byte big-endian width, 4-byte big-endian height, then width*height luminance bytes
// (one byte a pixel, row by row). The frame is deleted once read, so one frame is one scan.
// It decodes the bytes with zxing core (no Android Bitmap) and finishes with RESULT_OK and the
// text in the extra "codedContent", or with RESULT_CANCELED when there is no frame or no code in it.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫一扫：读取一帧预览画面并识别其中的二维码/条形码。
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        String text = scan(new File(getExternalFilesDir(null), "scanner/frame.gray"), config.isDecodeBarCode());
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("codedContent", text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** 识别一帧画面，没有画面或没有识别出内容时返回 null */
    private String scan(File frame, boolean decodeBarCode) {
        if (!frame.isFile()) {
            return null;
        }
        int width;
        int height;
        byte[] luminance;
        try (DataInputStream in = new DataInputStream(new FileInputStream(frame))) {
            width = in.readInt();
            height = in.readInt();
            luminance = new byte[width * height];
            in.readFully(luminance);
        } catch (IOException e) {
            return null;
        } finally {
            frame.delete();
        }
        EnumSet<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE);
        if (decodeBarCode) {
            formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODABAR, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height,
                0, 0, width, height, false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
