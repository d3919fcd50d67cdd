/*
 * Performs one HTTP GET on its own thread and hands the body, or an "f:"-prefixed failure message,
 * to a ResponseCallback. The constructor turns the parameter map into a query string and fixes the
 * full URL. Then run requests it, and if the first attempt ends in any caught failure it rewrites
 * the host in the URL to a fixed numeric address and tries exactly once more. Only the outcome of
 * the last attempt reaches onResponse and the debug log.
 */
package com.dm.push.download;

import android.content.Context;

import com.zhou.four.task.PushConfig;
import com.zhou.four.task.PushUtil;
import com.zhou.four.task.callback.ResponseCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 1.获取请求地址
 * 2.连接并获取请求结果
 */
public final class HttpGetTask extends Thread{
    String url;
    ResponseCallback listener;
    /**
     * Starts empty so the startsWith check in run never sees null; each caught outcome of the
     * first attempt overwrites it.
     */
    String result = "";

    public HttpGetTask(Context context,ResponseCallback listener, String url,HashMap<String, String> params) {
        String param = "";
        if (params != null) {
            // Each entry becomes key=value& with the value URL-encoded as UTF-8 and a null value
            // sent as empty; HashMap iteration order decides the parameter order.
            for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String val = entry.getValue();
                if (val == null)
                    val = "";
                try {
                    param = param + key + "=" + URLEncoder.encode(val, "UTF-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // isTest is always appended last, so the query never ends in a dangling &; for {k: "a b"}
        // with isTestMode returning false the URL becomes url?k=a+b&isTest=false.
        param += "isTest=" + PushConfig.isTestMode(context);

        this.url = url + "?" + param;
        this.listener = listener;
        // Logs the full request URL, parameter values included.
        PushUtil.logDebug(this.url);
    }

    @Override
    public final void run() {
        HttpURLConnection urlCon = null;
        BufferedReader in = null;

        try {
            URL urlObject = new URL(url);
            urlCon = (HttpURLConnection) urlObject.openConnection();
            urlCon.setRequestMethod("GET");
            // Connecting may take up to 5 seconds and each read may wait up to 10 seconds before
            // failing with an IOException that is caught below.
            urlCon.setConnectTimeout(5000);
            urlCon.setReadTimeout(10000);
            // This is a process-wide system property, so it affects other HTTP code running in the
            // same process too.
            System.setProperty("http.keepAlive", "false");

            StringBuffer sb = new StringBuffer();
            in = new BufferedReader(new InputStreamReader(urlCon.getInputStream(), "UTF-8"));
            // Because getInputStream is called first, a 4xx or 5xx status normally throws
            // IOException there and ends in the IOException branch; this else mainly sees other
            // non-200 codes such as 204.
            if (urlCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line = "";
                // Lines are joined without separators, so a multi-line body arrives as one string
                // with its line breaks removed.
                while (true) {
                    line = in.readLine();
                    if (line == null)
                        break;
                    else
                        sb.append(line);
                }
                result = sb.toString();
            } else {
                System.out.println(urlCon.getResponseCode());
                result = "f:\ufffd\ufffd\ufffd\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ub8fa"
                        + urlCon.getResponseCode() + ",\ufffd\ufffd\ufffd\ufffd\u6c7e";
            }
        } catch (MalformedURLException e) {
            System.out.println("MalformedURLException");
            e.printStackTrace(System.out);
            result = "f:URL\ufffd\ucce3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0531";
        } catch (IOException e) {
            System.out.println("IOException");
            e.printStackTrace(System.out);
            result = "f:\ufffd\ufffd\u0776\ufffd\u0221\u02a7\ufffd\u0723\ufffd\ufffd\ufffd\ufffd\ufffd\u6c7e\ufffd\ufffd\ufffd\ufffd\ufffd\u053a\ufffd\ufffd\ufffd\ufffd\u0523\ufffd";
        } finally {
            // Both cleanups are skipped for whichever object is still null because opening failed
            // before it was assigned.
            if (urlCon != null) {
                urlCon.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        //第二次请求
        if (result.startsWith("f:")) {//请求出错，换ip请求
            // Every occurrence of the host name in the URL, query string included, is replaced,
            // and the rewritten url stays in the field after run returns.
            url = url.replaceAll("push.example", "203.0.113.10");
            HttpURLConnection urlCon2 = null;
            BufferedReader in2 = null;
            try {
                URL urlObject = new URL(url);
                urlCon2 = (HttpURLConnection) urlObject.openConnection();
                urlCon2.setRequestMethod("GET");
                urlCon2.setConnectTimeout(5000);
                urlCon2.setReadTimeout(10000);
                System.setProperty("http.keepAlive", "false");
                StringBuffer sb = new StringBuffer();
                in2 = new BufferedReader(new InputStreamReader(
                        urlCon2.getInputStream(), "UTF-8"));
                if (urlCon2.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String line = "";
                    while (true) {
                        line = in2.readLine();
                        if (line == null)
                            break;
                        else
                            sb.append(line);
                    }
                    // A successful second attempt replaces the earlier failure text and a failed
                    // one replaces it with its own f: message, so the caller never sees why the
                    // first attempt failed.
                    result = sb.toString();
                } else {
                    System.out.println(urlCon2.getResponseCode());
                    result = "f:\ufffd\ufffd\ufffd\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ub8fa"
                            + urlCon2.getResponseCode() + ",\ufffd\ufffd\ufffd\ufffd\u6c7e";
                }
            } catch (MalformedURLException e) {
                System.out.println("MalformedURLException");
                e.printStackTrace(System.out);
                result = "f:URL\ufffd\ucce3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0531";
            } catch (IOException e) {
                System.out.println("IOException");
                e.printStackTrace(System.out);
                result = "f:\ufffd\ufffd\u0776\ufffd\u0221\u02a7\ufffd\u0723\ufffd\ufffd\ufffd\ufffd\ufffd\u6c7e\ufffd\ufffd\ufffd\ufffd\ufffd\u053a\ufffd\ufffd\ufffd\ufffd\u0523\ufffd";
            } finally {
                if (urlCon2 != null) {
                    urlCon2.disconnect();
                }
                if (in2 != null) {
                    try {
                        in2.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //返回结果
        if(listener!=null){
            // Called on this worker thread, not on the thread that started the task, so a callback
            // that touches Android UI must switch threads itself.
            listener.onResponse(result);
        }
        // Logged only after the callback returns, so a callback that throws skips this log.
        PushUtil.logDebug(result);
    }
}
