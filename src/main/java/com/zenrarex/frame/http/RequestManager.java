/*
 * Holds one static Volley RequestQueue for the process. init needs App.getContext, so it must run
 * after App.onCreate, and before the first addRequest. addRequest tags the request only when a tag
 * is given.
 */
package com.zenrarex.frame.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenrarex.frame.App;

/**
 * 持有全局唯一的 Volley 请求队列。
 */
public class RequestManager {

    private static RequestQueue mRequestQueue;

    public static void init() {
        mRequestQueue = Volley.newRequestQueue(App.getContext());
    }

    public static void addRequest(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        mRequestQueue.add(request);
    }
}
