/*
 * A Volley request that decodes the response body as JSON into the type given at construction,
 * using one shared Gson, and passes the result to the listener on delivery. Parsing runs in
 * parseNetworkResponse. Any failure becomes a ParseError, which Volley sends to the error listener
 * instead.
 */
package com.zenrarex.frame.http;

import android.os.Handler;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * Volley 请求：把返回的 JSON 用 Gson 解析成 type 指定的实体。
 */
public class JsonRequest<T> extends Request<T> {

    private static final Gson GSON = new Gson();
    private final Type mType;
    private final Response.Listener<T> mListener;
    protected final Handler mHandler;

    public JsonRequest(Type type, int method, String url, Handler handler, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mType = type;
        mHandler = handler;
        mListener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, or UTF-8 when the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = GSON.fromJson(json, mType);
            // Gson returns null for an empty body. That is reported as a parse error, so the
            // listener never receives null.
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
