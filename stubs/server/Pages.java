// Stands in for the app's own server (part of the local replacement server): the plain HTML frame of
// the pages the app's WebViews load.
package server;

public class Pages {

    private Pages() {
    }

    /** A whole page with the given title, body HTML and script (may be empty). */
    public static String page(String title, String body, String script) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333}h2{font-size:18px}"
                + "table{border-collapse:collapse;width:100%}td,th{border-bottom:1px solid #ddd;padding:6px;text-align:left}"
                + ".muted{color:#999;font-size:12px}a.button{display:inline-block;padding:6px 10px;border:1px solid #c33;"
                + "color:#c33;text-decoration:none;margin:4px 4px 4px 0}</style>"
                + (script.length() == 0 ? "" : "<script>" + script + "</script>")
                + "</head><body>\n" + body + "\n</body></html>\n";
    }

    public static String page(String title, String body) {
        return page(title, body, "");
    }

    /** HTML-escapes text. */
    public static String esc(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<':
                    b.append("&lt;");
                    break;
                case '>':
                    b.append("&gt;");
                    break;
                case '&':
                    b.append("&amp;");
                    break;
                case '"':
                    b.append("&quot;");
                    break;
                case '\'':
                    b.append("&#39;");
                    break;
                default:
                    b.append(c);
            }
        }
        return b.toString();
    }

    /** Escapes text for a single-quoted JavaScript string inside an HTML attribute or script. */
    public static String js(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\x22")
                .replace("<", "\\x3c").replace("\n", "\\n").replace("\r", "");
    }
}
