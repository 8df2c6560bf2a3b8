/*
 * Parsed by Gson from the login answer and stored as JSON by CacheUtils; canUse looks up features
 * by enum name.
 */
package com.obtelin.net.net.common.vo;

import java.util.Map;

/**
 * The logged-in user and, per feature name, the time in ms until which it may be used.
 */
public class LoginVO {
    private String userName;
    private Map<String, Long> features;

    public String getUserName() {
        return userName;
    }

    public Map<String, Long> getFeatures() {
        return features;
    }
}
