/*
 * Stand-in for net.oschina.common.utils.StreamUtil (OSChina "common" module, never published):
 * only the member the app calls, written from its callers.
 */
package net.oschina.common.utils;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Closes each stream that is not null, ignoring a failure to close.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
