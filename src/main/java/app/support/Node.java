package app.support;

/** One name/value pair of a NamedValueFormatter chain; name is null for an unnamed value. */
public class Node {
    public String name;
    public Object value;
    public Node next;
}
