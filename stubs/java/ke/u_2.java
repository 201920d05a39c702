// Stand-in for a minified okio.Timeout (ke.u_2): the real Timeout, none set.
package ke;

import okio.Timeout;

public final class u_2 extends Timeout {
}
