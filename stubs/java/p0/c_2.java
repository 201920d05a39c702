// Stand-in for a minified androidx.compose.runtime.Applier (p0.c_2): the marker the decompiled layouts test before they emit a node.
package p0;

public class c_2 {
}
