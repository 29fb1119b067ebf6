// Stands in for the app's own server (part of the local replacement server): one answer, JSON in the
// shape the app's response beans read (rescode/resdes plus data), an HTML page or raw bytes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class Reply {

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JsonObject json) {
        return text(200, "application/json; charset=utf-8", json.toString());
    }

    public static Reply html(String page) {
        return text(200, "text/html; charset=utf-8", page);
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }

    public static Reply notFound(String what) {
        return text(404, "text/plain; charset=utf-8", "not found: " + what);
    }

    private static Reply text(int status, String type, String s) {
        try {
            return new Reply(status, type, s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A success body: rescode 1 on api9, "0001" on the older api3/api5 paths (whose screens compare
     * the code with "0001"), and the message the app toasts.
     */
    public static JsonObject ok(Req req, String message) {
        JsonObject o = new JsonObject();
        code(o, req, 1);
        o.addProperty("resdes", message);
        return o;
    }

    /** A success answer carrying one list under the given key. */
    public static Reply okList(Req req, String message, String key, List<JsonObject> items) {
        JsonObject o = ok(req, message);
        o.add(key, array(items));
        return json(o);
    }

    /**
     * A failure answer with its own code (never 1) and the message the app shows. Code 0 is the
     * plain failure; other codes are named where the app tells them apart.
     */
    public static Reply fail(Req req, int code, String message) {
        JsonObject o = new JsonObject();
        code(o, req, code);
        o.addProperty("resdes", message);
        return json(o);
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(item);
        }
        return a;
    }

    private static void code(JsonObject o, Req req, int code) {
        if (req.isOldApi()) {
            o.addProperty("rescode", String.format("%04d", code));
        } else {
            o.addProperty("rescode", code);
        }
    }
}
