/*
 * Contract for reading and writing bytes at buffer offsets, plus an availability count and a text
 * description.
 */
package app.stream;

public interface ByteChannel {
    int read(byte[] buffer, int offset);
    void write(byte[] buffer, int offset, int length);
    int available();
    String describe();
}
