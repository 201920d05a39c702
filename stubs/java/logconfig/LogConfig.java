// Stand-in for XLog's LogConfiguration and its Builder (com.elvishew:xlog, not served): the tag and the lowest level written.
package logconfig;

public class LogConfig {
    public String tag = "";
    public int logLevel = Integer.MIN_VALUE;

    public LogConfig build() {
        LogConfig config = new LogConfig();
        config.tag = tag;
        config.logLevel = logLevel;
        return config;
    }
}
