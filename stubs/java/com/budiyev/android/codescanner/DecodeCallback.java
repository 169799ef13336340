/*
 * Stand-in for the code scanner library's DecodeCallback (stubs/, not the real library).
 */
package com.budiyev.android.codescanner;

import android.support.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
