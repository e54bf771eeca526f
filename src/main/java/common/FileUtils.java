package common;

import java.io.File;

/** File helpers. */
public class FileUtils {
    /** Deletes the file at path; a null or empty path does nothing. */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return new File(path).delete();
    }
}
