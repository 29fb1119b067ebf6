/*
 * Wraps android.util.Log behind one switch, the public static enabled flag, which silences every
 * level at once. Each level takes either an explicit tag or an object whose simple class name
 * becomes the tag. writeToFile does not depend on the flag: it writes one line of text to a file
 * and reports its own failures through logError.
 */
package com.ralvedex.goplay.utils2;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public final class Logger {
    /**
     * Set the debug mode, while this value set as true, the debug log could be output normally, or set as false.
     */
    public static boolean enabled = true;

    private Logger() {

    }

    /**
     * The tag comes from the runtime class, so a subclass instance logs under the subclass's
     * simple name. When enabled is true, a null object throws NullPointerException.
     */
    public static void logError(Object object, String msg) {
        if (enabled) {
            Log.e(object.getClass().getSimpleName(), msg);
        }
    }

    public static void logError(String clazz, String msg) {
        if (enabled) {
            Log.e(clazz, msg);
        }
    }

    public static void logInfo(Object object, String msg) {
        if (enabled) {
            Log.i(object.getClass().getSimpleName(), msg);
        }
    }

    public static void logInfo(String clazz, String msg) {
        if (enabled) {
            Log.i(clazz, msg);
        }
    }

    public static void logDebug(Object object, String msg) {
        if(enabled) {
            Log.d(object.getClass().getSimpleName(), msg);
        }
    }

    public static void logDebug(String clazz, String msg) {
        if(enabled) {
            Log.d(clazz, msg);
        }
    }

    /**
     * Uses the fixed tag DebugLog for callers that have no tag of their own.
     */
    public static void logDebug(String msg) {
        if(enabled) {
            Log.d("DebugLog", msg);
        }
    }

    public static void logWarn(Object object, String msg) {
        if (enabled) {
            Log.w(object.getClass().getSimpleName(), msg);
        }
    }

    public static void logWarn(String clazz, String msg) {
        if (enabled) {
            Log.w(clazz, msg);
        }
    }

    public static void logVerbose(Object object, String msg) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), msg);
        }
    }

    public static void logVerbose(String clazz, String msg) {
        if (enabled) {
            Log.v(clazz, msg);
        }
    }

	/**
	 * With overwrite false, the FileWriter opens in append mode and the content goes at the end;
	 * with overwrite true, the file is truncated first. Either way, a line separator follows the
	 * content.
	 */
	public static void writeToFile(String path, String content, boolean overwrite) {
        BufferedWriter writer = null;

        try {
            writer = new BufferedWriter(new FileWriter(path, !overwrite));

            if (!overwrite) {
                writer.append(content);
            } else {
                writer.write(content);
            }
            writer.newLine();
        } catch (FileNotFoundException e) {
            // The new Logger instance only supplies a tag, so these errors appear under Logger.
            // They are logged, not rethrown, and the method returns normally.
            logError(new Logger(), e.toString());
        } catch (IOException e) {
            logError(new Logger(), e.toString());
        } finally {
            // Flushing and closing in finally releases the file even after a failed write. writer
            // is null only when opening the file failed.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    logError(new Logger(), e.toString());
                }
            }
        }
    }
}
