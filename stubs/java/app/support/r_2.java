// Stand-in for a minified androidx.appcompat.app.AppCompatActivity (app.support.r_2): the real AppCompatActivity
// (through androidx.fragment.app.z_2).
package app.support;

public abstract class r_2 extends androidx.fragment.app.z_2 {
}
