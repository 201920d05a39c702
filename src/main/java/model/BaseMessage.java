package model;

/** Common base of the app's binary messages (app.codec.Chunk, app.codec.Packet). */
public abstract class BaseMessage {
}
