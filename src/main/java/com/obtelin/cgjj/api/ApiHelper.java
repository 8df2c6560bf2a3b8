/*
 * Sends each backend request as a JSON POST to baseUrl plus a path, and parses the answer with
 * Gson into an ApiResponse whose data type is chosen per call. Every public call runs on the
 * AppExecutors network pool and never throws. post turns I/O and parse failures, and an empty
 * answer, into a response with null data, which callers treat as failure. Answers then take one of
 * three routes: the config goes into CacheUtils, the scenic-spot search goes out as an EventBus
 * event, and user calls go to a callback on the main thread.
 */
package com.obtelin.cgjj.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obtelin.cgjj.event.StreetMessageEvent;
import com.obtelin.net.net.*;
import com.obtelin.net.net.common.dto.SearchScenicSpotDto;
import com.obtelin.net.net.common.vo.LoginVO;
import com.obtelin.net.net.common.vo.ScenicSpotVO;

import java.io.*;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * JSON over HTTP to the backend, each request on AppExecutors. A failed request gets a response
 * without data.
 */
public class ApiHelper {
    /**
     * Set once at startup before any request. Paths such as "config" are appended with no
     * separator, so the value needs a trailing slash.
     */
    public static String baseUrl;
    private static final Gson gson = new Gson();

    /**
     * The given type is wrapped as ApiResponse<type>; for example, Boolean parses the answer as
     * ApiResponse<Boolean>. Gson writes a null body as JSON null. An answer that parses to null
     * yields an empty response instead, so callers can always call getData().
     */
    private static <T> ApiResponse<T> post(String path, Object body, Type type) {
        try {
            URLConnection connection = new URL(baseUrl + path).openConnection();
            // Makes the connection send a body, which for HTTP turns the request into a POST.
            connection.setDoOutput(true);
            // The writer is closed before reading, so the whole body is flushed and sent before
            // the response is requested.
            try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                gson.toJson(body, writer);
            }
            ApiResponse<T> response = gson.fromJson(new InputStreamReader(connection.getInputStream(),
                    StandardCharsets.UTF_8), TypeToken.getParameterized(ApiResponse.class, type).getType());
            return response != null ? response : new ApiResponse<>();
        } catch (IOException | JsonParseException e) {
            return new ApiResponse<>();
        }
    }

    /**
     * Only a non-null map replaces the cached config, so a failed request keeps the previous one.
     */
    public static void getConfig() {
        AppExecutors.runNetworkIO(() -> {
            Map<String, String> config = ApiHelper.<Map<String, String>>post("config", null,
                    new TypeToken<Map<String, String>>() {
                    }.getType()).getData();
            if (config != null) {
                CacheUtils.setConfigs(config);
            }
        });
    }

    /**
     * Fills the caller's event and posts it on EventBus from the network thread; success is true
     * exactly when data is present. Because subscribers receive the caller's own object, its
     * subclass is what lets them tell requests apart.
     */
    public static void searchScenicSpot(SearchScenicSpotDto requestDto, StreetMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            event.response = post("scenicspot/search", requestDto,
                    TypeToken.getParameterized(PagedList.class, ScenicSpotVO.class).getType());
            event.success = event.response.getData() != null;
            EventBus.getDefault().post(event);
        });
    }

    public static void login(String userName, Consumer<LoginVO> callback) {
        postUser("user/login", userName, LoginVO.class, callback);
    }

    public static void cancelAccount(String userName, Consumer<Boolean> callback) {
        postUser("user/cancel", userName, Boolean.class, callback);
    }

    // The answer's data, null on failure, goes to the callback on the main thread.
    private static <T> void postUser(String path, String userName, Class<T> type, Consumer<T> callback) {
        AppExecutors.runNetworkIO(() -> {
            // The body is a one-entry JSON object that carries userName.
            T data = ApiHelper.<T>post(path, Collections.singletonMap("userName", userName), type).getData();
            AppExecutors.runMainThread(() -> callback.accept(data));
        });
    }
}
