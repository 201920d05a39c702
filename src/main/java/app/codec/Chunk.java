/*
 * Message type holding a raw byte payload beside a separately stored integer length.
 */
package app.codec;

import model.BaseMessage;

public final class Chunk extends BaseMessage {
    public int length;
    public byte[] payload;
}
