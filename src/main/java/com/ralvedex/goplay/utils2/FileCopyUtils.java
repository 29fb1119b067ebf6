package com.ralvedex.goplay.utils2;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制工具类
 */
public class FileCopyUtils {

    private FileCopyUtils() {
        throw new AssertionError();
    }

    /**
     * Copies a file, or a directory with everything in it, to dest. A filter, if given, decides
     * which children of a directory are copied. An existing dest file is kept unless overwrite is
     * true, so copying a file onto itself without overwrite changes nothing. Failures are logged,
     * never thrown.
     */
    public static void copy(File src, File dest, FileFilter filter, boolean overwrite) {
        if (src.isDirectory()) {
            dest.mkdirs();
            File[] children = filter == null ? src.listFiles() : src.listFiles(filter);
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(dest, child.getName()), filter, overwrite);
                }
            }
            return;
        }
        if (dest.exists() && !overwrite) {
            return;
        }
        if (src.getAbsoluteFile().equals(dest.getAbsoluteFile())) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
