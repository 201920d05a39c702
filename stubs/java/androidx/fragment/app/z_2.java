// Stand-in for a minified androidx.fragment.app.FragmentActivity (androidx.fragment.app.z_2): built on the
// real AppCompatActivity (itself a FragmentActivity), so that the app's screens that host fragments can be one.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public abstract class z_2 extends AppCompatActivity {
}
