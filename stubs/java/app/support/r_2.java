// Stand-in for a minified androidx.appcompat.app.AppCompatActivity (app.support.r_2): the real AppCompatActivity
// (through androidx.fragment.app.z_2); its findViewById carries no nullability, as in the shrunk library.
package app.support;

import android.view.View;

public abstract class r_2 extends androidx.fragment.app.z_2 {

    @Override
    @androidx.annotation.NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
