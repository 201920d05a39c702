/*
 * Message type with the same two fields as Chunk: a length and a byte payload.
 */
package app.codec;

import model.BaseMessage;

public final class Packet extends BaseMessage {
    public int length;
    public byte[] payload;
}
