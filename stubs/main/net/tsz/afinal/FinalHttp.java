/*
 * Stand-in for afinal's FinalHttp (the library is not served): POSTs the form with the JDK's
 * HttpURLConnection on a background thread and hands the answer body, or the failure, to the
 * callback on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(params.getParamString().getBytes("UTF-8"));
                    out.close();
                    final int code = connection.getResponseCode();
                    if (code >= 300) {
                        fail(callBack, new Exception("HTTP " + code), code, connection.getResponseMessage());
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    @SuppressWarnings("unchecked")
                    final T answer = (T) body.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(answer);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, e, 0, e.getMessage());
                }
            }
        }).start();
    }

    private void fail(final AjaxCallBack<?> callBack, final Throwable t, final int errorNo, final String strMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
