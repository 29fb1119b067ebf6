package com.ralvedex.goplay.common;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the addresses of the app's server: web pages carry a fresh tokens/signs pair, and every
 * server address can be pointed at another server (see toServer).
 */
public class UrlBuilder {

    /**
     * System property naming the base (scheme://host[:port]) of a server that stands in for the
     * app's server, e.g. http://127.0.0.1:8080. Unset, the addresses stay as the code writes them.
     */
    private static final String SERVER_PROPERTY = "goplay.server";

    /** The scheme and host (with port) of an absolute http(s) address. */
    private static final Pattern HOST = Pattern.compile("^https?://[^/?#]*", Pattern.CASE_INSENSITIVE);

    /**
     * Page address with tokens and signs appended, e.g. "http://host/page?" becomes
     * "http://host/page?tokens=..&signs=..". An empty url is returned as is.
     */
    public static String build(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String[] signs = SignatureHelper.signRandom();
        String separator;
        if (!url.contains("?")) {
            separator = "?";
        } else if (url.endsWith("?") || url.endsWith("&")) {
            separator = "";
        } else {
            separator = "&";
        }
        try {
            return toServer(url) + separator + "tokens=" + signs[0] + "&signs=" + URLEncoder.encode(signs[1], "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * When the "goplay.server" property is set, swaps the scheme and host of url for it; the path
     * and query stay. Otherwise, or for a url that is not absolute http(s), url is returned as is.
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        Matcher matcher = HOST.matcher(url);
        if (!matcher.find()) {
            return url;
        }
        return server + url.substring(matcher.end());
    }
}
