// Stand-in for XLog's AndroidPrinter (com.elvishew:xlog, not served): writes to logcat in chunks of at most maxChunkLength characters.
package logcat;

import android.util.Log;

import logging.LogFacade;

public class AndroidLogPrinter implements LogFacade.Printer {
    public boolean autoSeparate;
    public int maxChunkLength = 4000;

    @Override
    public void println(int level, String tag, String message) {
        int length = message.length();
        int start = 0;
        while (start < length) {
            int end = Math.min(length, start + maxChunkLength);
            if (autoSeparate && end < length) {
                // cut after the last line break of the chunk when there is one
                int lineEnd = message.lastIndexOf('\n', end - 1);
                if (lineEnd >= start) {
                    end = lineEnd + 1;
                }
            }
            Log.println(level, tag, message.substring(start, end));
            start = end;
        }
        if (length == 0) {
            Log.println(level, tag, message);
        }
    }
}
