/*
 * Builds, sends and answers every HTTP request of the net package. Each send* method only picks a
 * base URL, a method and a body, then hands them to send. send joins the path to the base, copies
 * the shared headers into the request and enqueues it on one lazily built OkHttpClient. Whatever
 * happens, exactly one of onSuccess or onError and then onFinish is posted to the main thread, so
 * handlers never run on OkHttp's threads. The header map is static and shared, so a header added
 * once goes on every later request until it is removed.
 */
package com.cyrolor.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyrolor.net.interceptor.LogUrlInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests to the cloud. The paths HttpUtils and VersionPresenter pass are joined to a base URL read
 * from a setting: the system property {@value #KEY_BASE_URL} for the main API, {@value #KEY_WEATHER_URL} for weather
 * and {@value #KEY_OTA_URL} for the release service (both default to the main one), all defaulting to
 * {@value #DEFAULT_BASE_URL}. A 2xx body is parsed with Gson into the requested class (passed as it is when the
 * class is String or null); any other answer is read as {code, message} and passed to onError.
 */
public class HttpManager {
    private static final String TAG = "HttpManager";

    /**
     * The three keys are read again on every request, so a System.setProperty call takes effect on
     * the next send without a restart.
     */
    public static final String KEY_BASE_URL = "cloud.url";
    public static final String KEY_WEATHER_URL = "cloud.weather.url";
    public static final String KEY_OTA_URL = "cloud.ota.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8480";

    /** onError code for a request that timed out. */
    public static final int CODE_TIMEOUT = -2;
    /** onError code for a server that cannot be reached. */
    public static final int CODE_NO_NETWORK = -3;
    /** onError code for an answer that cannot be read. */
    public static final int CODE_BAD_RESPONSE = -1;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A concurrent map, because headers can change from any thread while send iterates over them
     * on the calling thread; a later put of the same name replaces the earlier value.
     */
    private static final Map<String, String> sHeaders = new ConcurrentHashMap<>();
    private static final Gson sGson = new Gson();
    /**
     * Built once by client() and then shared, so all requests use one connection pool and the same
     * timeouts.
     */
    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    public static void addHeader(String name, String value) {
        sHeaders.put(name, value);
    }

    public static void removeHeader(String name) {
        sHeaders.remove(name);
    }

    public static String getBaseUrl() {
        return System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public static String getWeatherBaseUrl() {
        return System.getProperty(KEY_WEATHER_URL, getBaseUrl());
    }

    public static String getOtaBaseUrl() {
        return System.getProperty(KEY_OTA_URL, getBaseUrl());
    }

    public static <T> void sendGetRequest(String url, Class<T> clazz, ResultHandler<T> handler) {
        send(getBaseUrl(), url, "GET", null, clazz, handler);
    }

    public static <T> void sendGetForWeather(String url, Class<T> clazz, ResultHandler<T> handler) {
        send(getWeatherBaseUrl(), url, "GET", null, clazz, handler);
    }

    public static <T> void sendPostRequest(String url, Class<T> clazz, ResultHandler<T> handler) {
        // OkHttp refuses a POST without a body, so an empty body with no content type is sent.
        send(getBaseUrl(), url, "POST", RequestBody.create(new byte[0], null), clazz, handler);
    }

    public static <T> void sendPostRequestJson(String url, Map<String, Object> params, Class<T> clazz, ResultHandler<T> handler) {
        send(getBaseUrl(), url, "POST", json(params), clazz, handler);
    }

    public static <T> void sendPostRequestJson(String url, RequestBody body, Class<T> clazz, ResultHandler<T> handler) {
        send(getBaseUrl(), url, "POST", body, clazz, handler);
    }

    public static <T> void sendPutRequestJson(String url, Map<String, Object> params, Class<T> clazz, ResultHandler<T> handler) {
        send(getBaseUrl(), url, "PUT", json(params), clazz, handler);
    }

    public static <T> void sendPatchRequestJson(String url, Map<String, Object> params, Class<T> clazz, ResultHandler<T> handler) {
        send(getBaseUrl(), url, "PATCH", json(params), clazz, handler);
    }

    public static <T> void sendDeleteRequestJson(String url, Map<String, Object> params, Class<T> clazz, ResultHandler<T> handler) {
        send(getBaseUrl(), url, "DELETE", json(params), clazz, handler);
    }

    public static <T> void sendDeleteRequest(String url, Class<T> clazz, ResultHandler<T> handler) {
        send(getBaseUrl(), url, "DELETE", null, clazz, handler);
    }

    /**
     * Release check and report: url carries its own query (app_id, app_secret, ...).
     */
    public static <T> void sendPostRequestJsonBiuOta(String url, Map<String, Object> params, Class<T> clazz, ResultHandler<T> handler) {
        send(getOtaBaseUrl(), url, "POST", json(params), clazz, handler);
    }

    private static RequestBody json(Map<String, Object> params) {
        // Gson writes the map as a JSON object; a null map becomes the text null.
        return RequestBody.create(sGson.toJson(params), JSON);
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new LogUrlInterceptor())
                    .build();
        }
        return sClient;
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static <T> void send(String baseUrl, String url, String method, RequestBody body,
                                 final Class<T> clazz, final ResultHandler<T> handler) {
        // Runs first: login and refresh drop the Authorization header here, before the headers are read.
        handler.onBeforeRequest();
        Request request;
        try {
            String full = url.startsWith("http://") || url.startsWith("https://") ? url
                    : (baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl) + url;
            Request.Builder builder = new Request.Builder().url(full).method(method, body);
            for (Map.Entry<String, String> header : sHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            deliverError(handler, CODE_BAD_RESPONSE, String.valueOf(e.getMessage()));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a socket timeout maps to CODE_TIMEOUT; every other I/O failure, including
                // an unknown host or a refused connection, becomes CODE_NO_NETWORK.
                deliverError(handler, e instanceof SocketTimeoutException ? CODE_TIMEOUT : CODE_NO_NETWORK,
                        String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                // try-with-resources closes the body on every path so the connection can be
                // reused; a missing body reads as empty text.
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(handler, e instanceof SocketTimeoutException ? CODE_TIMEOUT : CODE_NO_NETWORK,
                            String.valueOf(e.getMessage()));
                    return;
                }
                if (!response.isSuccessful()) {
                    // The HTTP status and reason are the defaults, and a JSON object body
                    // overrides them field by field, e.g. 401 with
                    // {"code":1001,"message":"expired"} gives onError(1001, "expired"). A
                    // non-numeric code throws before any assignment, so the status and the reason
                    // are both kept.
                    int code = response.code();
                    String message = response.message();
                    try {
                        JsonElement element = JsonParser.parseString(text);
                        if (element.isJsonObject()) {
                            JsonObject error = element.getAsJsonObject();
                            if (error.has("code") && error.get("code").isJsonPrimitive()) {
                                code = error.get("code").getAsInt();
                            }
                            if (error.has("message") && error.get("message").isJsonPrimitive()) {
                                message = error.get("message").getAsString();
                            }
                        }
                    } catch (RuntimeException ignored) {
                        // not JSON: the HTTP status and reason stand
                    }
                    deliverError(handler, code, message);
                    return;
                }
                final T data;
                try {
                    // Parsing runs on OkHttp's thread; a Gson error becomes CODE_BAD_RESPONSE and
                    // never reaches onSuccess.
                    data = parse(text, clazz);
                } catch (RuntimeException e) {
                    deliverError(handler, CODE_BAD_RESPONSE, String.valueOf(e.getMessage()));
                    return;
                }
                // onSuccess and onFinish are posted as one task, so onFinish always runs right
                // after the result.
                mainHandler().post(() -> {
                    handler.onSuccess(data);
                    handler.onFinish();
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String text, Class<T> clazz) {
        // A String or null class gets the raw text, even when it is empty. Any other class gets
        // null for an empty body and Gson's result otherwise.
        if (clazz == null || clazz == String.class) {
            return (T) text;
        }
        return text.isEmpty() ? null : sGson.fromJson(text, clazz);
    }

    private static <T> void deliverError(final ResultHandler<T> handler, final int code, final String reason) {
        mainHandler().post(() -> {
            // A handler that returns false leaves the error to be logged here; onFinish runs
            // either way.
            if (!handler.onError(code, reason)) {
                Log.w(TAG, "request failed: " + code + " " + reason);
            }
            handler.onFinish();
        });
    }
}
