/*
 * Collects name/value pairs for toString in a Node chain headed by the instance's simple class
 * name; NamedValueFormatter renders the chain.
 */
package app.format;

import app.functional.NamedValueFormatter;
import app.support.Node;

/** Builds "ClassName{name=value, ...}" for toString, on a NamedValueFormatter chain. */
public final class ToStringBuilder {
    private final NamedValueFormatter formatter;

    public ToStringBuilder(Object instance) {
        this.formatter = new NamedValueFormatter(instance.getClass().getSimpleName());
    }

    public ToStringBuilder add(Object value, String name) {
        Node node = new Node();
        node.name = name;
        node.value = value;
        // Links the node after the current tail and moves the tail to it, so pairs print in the
        // order add was called; add returns this for chaining.
        formatter.tail.next = node;
        formatter.tail = node;
        return this;
    }

    @Override
    public String toString() {
        return formatter.toString();
    }
}
