// Stand-in for the OSChina "common" module's BitmapUtil, written from the app's one call
// (EmergencePublishActivity.getRandomFileName): getExtension(path) gives the file name's extension
// without the dot, or "" when the name has none.
package net.oschina.common.utils;

public class BitmapUtil {

    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
