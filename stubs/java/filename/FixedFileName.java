// Stand-in for XLog's ChangelessFileNameGenerator (com.elvishew:xlog, not served): every entry goes to the same file name.
package filename;

public class FixedFileName {
    private final String fileName;

    public FixedFileName(String fileName) {
        this.fileName = fileName;
    }

    public String generateFileName(int level, long timeMillis) {
        return fileName;
    }
}
