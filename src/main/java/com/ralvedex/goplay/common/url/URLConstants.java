package com.ralvedex.goplay.common.url;

/**
 * Extra keys of the photo browser (the ones intent2.PhotoBrowserIntent reads) and the base of a
 * club's share link.
 */
public class URLConstants {
    /** The photo URLs to browse, an ArrayList of String. */
    public static final String IMAGES_URLS = "photoPaths";
    /** Index of the photo shown first. */
    public static final String POSITION = "currentPosition";
    /** A club's share link is this followed by the club's id. */
    public static final String IMAGE_HEADER = "http://mapi.app.example/api9/Home/Webview/nightclub?nightclubid=";
}
