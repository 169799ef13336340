/*
 * Stand-in for the code scanner library's CodeScannerView (stubs/, not the real library, which
 * shows the camera's preview). There is no camera here: a frame (a picture, such as one of a QR
 * code) is handed to decodeFrame, and its scanner decodes it.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    CodeScanner scanner;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes one camera frame; it is decoded only while the preview runs.
     */
    public void decodeFrame(Bitmap frame) {
        if (scanner != null) {
            scanner.decode(frame);
        }
    }
}
