// Stand-in for a minified XLog Flattener2 (x5.a_2; com.elvishew:xlog is not served): formats one log entry; the file
// printer stand-in (fileprinter.FilePrinterBuilder) calls b(level, timeMillis, tag, message).
package x5;

public interface a_2 {
    String b(int level, long timeMillis, String tag, String message);
}
