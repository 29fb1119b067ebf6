// Stands in for the app's own server (part of the local replacement server): one incoming request,
// with its api version, its path after /Home/ and the parameters of its query, form or multipart body.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {

    /** A file part of a multipart upload. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** "api3", "api5" or "api9": the version in the path, which picks the answer's shape. */
    public final String api;
    /** The path after /Home/, e.g. "Member/login". */
    public final String route;
    public final String method;
    /** Query parameters and form / multipart text fields (a body field wins over a query one). */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart file parts by field name. */
    public final Map<String, Upload> files = new HashMap<>();
    private final String host;

    Req(String api, String route, String method, String host) {
        this.api = api;
        this.route = route;
        this.method = method;
        this.host = host;
    }

    /** Parameter value, trimmed; "" when absent. */
    public String p(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    public boolean has(String name) {
        return p(name).length() > 0;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A coordinate parameter, or null when absent or not a number. */
    public Double coord(String name) {
        try {
            double v = Double.parseDouble(p(name));
            return v == 0 ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The page the request asks for (page from 1, pagesize, 10 when not given) cut from the whole list. */
    public <T> List<T> pageOf(List<T> all) {
        int page = Math.max(1, intParam("page", 1));
        int size = intParam("pagesize", 10);
        if (size < 1) {
            size = 10;
        }
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** True for the older api3/api5 paths, whose answers carry rescode "0001". */
    public boolean isOldApi() {
        return !"api9".equals(api);
    }

    /** "http://host:port" as the client addressed this server; used for URLs in answers. */
    public String base() {
        return "http://" + host;
    }

    /** URL of a page or endpoint of this server under the same api version, e.g. page("Webview/nightclub?nightclubid=1"). */
    public String page(String routeAndQuery) {
        return base() + "/" + api + "/Home/" + routeAndQuery;
    }

    /** URL of a stored or seeded file (a picture name from the seed or an upload); "" for none. */
    public String fileUrl(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        return name.startsWith("http://") || name.startsWith("https://") ? name : base() + "/files/" + name;
    }

    // ---------------------------------------------------------------- parsing

    void parseQuery(String rawQuery) {
        parseUrlEncoded(rawQuery, params);
    }

    void parseBody(String contentType, InputStream in) throws IOException {
        byte[] body = readAll(in);
        if (body.length == 0) {
            return;
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            String boundary = attribute(contentType, "boundary");
            if (boundary != null) {
                parseMultipart(body, boundary);
            }
        } else {
            parseUrlEncoded(new String(body, "UTF-8"), params);
        }
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.length() == 0) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws UnsupportedEncodingException {
        byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, "UTF-8");
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // the CRLF before the delimiter
            if (dataEnd < dataStart) {
                dataEnd = dataStart;
            }
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String disposition = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    disposition = line;
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String name = attribute(disposition, "name");
            String fileName = attribute(disposition, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Upload(fileName, partType, data));
                } else {
                    params.put(name, new String(data, "UTF-8"));
                }
            }
            pos = next;
        }
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    /** Value of attr="..." (or attr=...) inside a header value; null when absent. */
    private static String attribute(String header, String attr) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(attr)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
