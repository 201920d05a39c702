// Stand-in for a minified kotlin.jvm.functions.Function2 (dd.e_2): the real interface, so the real launch takes a suspend lambda typed so.
package dd;

import kotlin.jvm.functions.Function2;

public interface e_2<P1, P2, R> extends Function2<P1, P2, R> {
}
