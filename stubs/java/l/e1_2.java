// Stand-in for a minified androidx.appcompat.widget.AppCompatTextView (l.e1_2): the real text view.
package l;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class e1_2 extends AppCompatTextView {
    public e1_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
