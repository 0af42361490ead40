package com.calbedor.commonlib.view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.calbedor.net.AHNetConfigs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host's image loader: fetches the image (through the same server setting as
 * the requests, see AHNetConfigs.serverUrl) on a background thread, decodes it, and answers on
 * the main thread.
 */
public class AHPictureHelper {
    private static final AHPictureHelper INSTANCE = new AHPictureHelper();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AHPictureHelper getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(final String url, final BitmapLoadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try (InputStream in = new URL(AHNetConfigs.serverUrl(url)).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        error = new IOException("not an image: " + url);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            listener.onSuccess(url, result);
                        } else {
                            listener.onFailure(url, failure);
                        }
                    }
                });
            }
        });
    }
}
