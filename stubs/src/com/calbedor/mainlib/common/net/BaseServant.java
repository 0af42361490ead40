package com.calbedor.mainlib.common.net;

import android.os.Handler;
import android.os.Looper;

import com.calbedor.net.AHNetConfigs;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.net.error.AHError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host's request base class, doing real HTTP: method 0 GETs, 1 POSTs
 * getPostParams as a form, to the URL AHNetConfigs.serverUrl gives. The request runs on a
 * background thread; the answer goes through getDataChecker, then parseData, and reaches the
 * listener on the main thread (onFailure for a failed check, a network or a parse error).
 * After cancel the listener hears nothing.
 */
public abstract class BaseServant<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int method;
    private String url;
    private volatile boolean cancelled;

    public void setMethod(int method) {
        this.method = method;
    }

    public int getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getPostParams() {
        return null;
    }

    /** The entity of an answer the subclass doesn't map: none. */
    public T parseData(String data) throws Exception {
        return null;
    }

    /** By default returncode 0 passes, anything else is an error with that code and message. */
    public IDataChecker getDataChecker() {
        return new IDataChecker() {
            @Override
            public CheckerResult checkData(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int code = json.optInt("returncode", -1);
                    return new CheckerResult(code == 0, code, json.optString("message"));
                } catch (Exception e) {
                    return new CheckerResult(false, -1, String.valueOf(e.getMessage()));
                }
            }
        };
    }

    public void cancel() {
        cancelled = true;
    }

    public void getData(final String requestUrl, final ResponseListener listener) {
        cancelled = false;
        final int requestMethod = getMethod();
        final Map<String, String> form = requestMethod == 1 ? getPostParams() : null;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = fetch(AHNetConfigs.serverUrl(requestUrl), requestMethod, form);
                } catch (Exception e) {
                    deliverFailure(listener, new AHError(-1, String.valueOf(e)));
                    return;
                }
                CheckerResult check = getDataChecker().checkData(body);
                if (!check.success) {
                    deliverFailure(listener, new AHError(check.returnCode, check.message));
                    return;
                }
                final T data;
                try {
                    data = parseData(body);
                } catch (Exception e) {
                    deliverFailure(listener, new AHError(-1, String.valueOf(e)));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled && listener != null) {
                            listener.onReceiveData(data, EDataFrom.FromNet, null);
                        }
                    }
                });
            }
        });
    }

    private void deliverFailure(final ResponseListener listener, final AHError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && listener != null) {
                    listener.onFailure(error, null);
                }
            }
        });
    }

    private static String fetch(String address, int method, Map<String, String> form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (method == 1) {
            StringBuilder sb = new StringBuilder();
            if (form != null) {
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + status + " for " + address);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
