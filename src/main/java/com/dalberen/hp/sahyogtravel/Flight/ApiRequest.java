/*
 * Wraps one HTTP call for Volley and returns the decoded answer text. Volley first reads the
 * headers, content type and body from the values stored by the constructor. Once the answer
 * arrives, parseNetworkResponse turns its bytes into text, and deliverResponse hands that text to
 * the success listener.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that sends its body as Gson JSON (no body when it is null), with the given
 * headers, and hands back the answer as a String.
 */
public class ApiRequest extends Request<String> {

    private final Object mBody;
    private final Response.Listener<String> mListener;
    private final HashMap<String, String> mHeaders;

    public ApiRequest(int method, String url, Object body, Response.Listener<String> listener,
                      Response.ErrorListener errorListener, HashMap<String, String> headers) {
        super(method, url, errorListener);
        mBody = body;
        mListener = listener;
        mHeaders = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The caller's map is returned itself, not a copy, so entries the caller adds later are
        // still sent.
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A new Gson is built on every call, and key names follow the body's @SerializedName
        // annotations.
        return mBody == null ? null : new Gson().toJson(mBody).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The charset comes from the answer's Content-Type header and falls back to UTF-8 when the
        // header names none.
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on its delivery thread, which by default is Android's main looper.
        mListener.onResponse(response);
    }
}
