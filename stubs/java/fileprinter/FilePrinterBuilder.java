// Stand-in for XLog's FilePrinter.Builder (com.elvishew:xlog, not served): appends each entry, as the flattener formats it, to a file of the folder.
package fileprinter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;

import filename.FixedFileName;
import logging.LogFacade;

/**
 * Turns each println into a line formatted by the flattener's b method, found by reflection, and
 * appends it with a newline to a file in the folder, creating the folder first.
 */
public class FilePrinterBuilder {
    private final String folderPath;
    public FixedFileName fileNameGenerator;
    /** A flattener with XLog's Flattener2 method b(level, timeMillis, tag, message). */
    public Object flattener;

    public FilePrinterBuilder(String folderPath) {
        this.folderPath = folderPath;
    }

    public FilePrinter build() {
        return new FilePrinter(folderPath, fileNameGenerator, flattener);
    }

    public static final class FilePrinter implements LogFacade.Printer {
        private final File folder;
        private final FixedFileName fileNameGenerator;
        private final Object flattener;
        private final Method flatten;

        FilePrinter(String folderPath, FixedFileName fileNameGenerator, Object flattener) {
            this.folder = new File(folderPath);
            this.fileNameGenerator = fileNameGenerator;
            this.flattener = flattener;
            Method method = null;
            if (flattener != null) {
                try {
                    method = flattener.getClass().getMethod("b", int.class, long.class, String.class, String.class);
                } catch (NoSuchMethodException e) {
                    method = null;
                }
            }
            this.flatten = method;
        }

        @Override
        public synchronized void println(int level, String tag, String message) {
            long now = System.currentTimeMillis();
            String line = message;
            // If the flattener has no public b(int, long, String, String) or the call fails, the
            // raw message is written; the real builder's typed flattener has no such fallback.
            if (flatten != null) {
                try {
                    line = (String) flatten.invoke(flattener, level, now, tag, message);
                } catch (ReflectiveOperationException e) {
                    line = message;
                }
            }
            String fileName = fileNameGenerator != null ? fileNameGenerator.generateFileName(level, now) : "log.txt";
            if (!folder.exists() && !folder.mkdirs()) {
                return;
            }
            try (Writer writer = new FileWriter(new File(folder, fileName), true)) {
                writer.write(line);
                writer.write('\n');
            } catch (IOException e) {
                // the file is best effort; logcat keeps the entry
            }
        }
    }
}
