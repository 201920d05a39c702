/*
 * Renders a name followed by the name and value pairs held in a chain of Node objects, for example
 * "Point{x=1, y=2}". The head node is an empty sentinel, so the walk starts at head.next and stops
 * at the first null next. Nodes without a name print their value alone.
 */
package app.functional;

import app.support.Node;

import java.util.Arrays;

public final class NamedValueFormatter {
  /** Formats the name followed by the name/value pairs chained after the head node. */
  @Override
public
  String toString() {
    StringBuilder builder = new StringBuilder(32);
    builder.append(name).append('{');

    String separator = "";

    Node current = head.next;
    while (current != null) {
      Object value = current.value;
      boolean sensitive = current instanceof HeadNode;

      builder.append(separator);
      if (current.name != null) {
        builder.append(current.name).append('=');
      }
      if (value != null && value.getClass().isArray()) {
        // Strip the brackets of the wrapping array
        String arrayString = Arrays.deepToString(new Object[] {value});
        builder.append(arrayString, 1, arrayString.length() - 1);
      } else {
        builder.append(value);
      }
      separator = ", ";
      current = current.next;
    }
    return builder.append('}').toString();
  }

  public final String name;
  public final Node head = new Node();
  public Node tail = head;

  public NamedValueFormatter(String name) {
    this.name = name;
  }
}
