// Stand-in for a minified androidx.work.impl.model.WorkSpec (q5.q_2): the parts a request builder fills,
// j = constraints, e = input data.
package q5;

import androidx.work.d_2;
import androidx.work.h_2;

public final class q_2 {
    public d_2 j;
    public h_2 e;
}
