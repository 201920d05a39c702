/*
 * Abstract Node subtype that adds no members of its own.
 */
package app.functional;

import app.support.Node;

public abstract class HeadNode extends Node {
}
