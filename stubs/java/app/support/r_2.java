// Stand-in for a minified androidx.appcompat.app.AppCompatActivity (app.support.r_2): base of AssociationActivity and AuthentificationActivity; the real AppCompatActivity does the work.
package app.support;

import androidx.appcompat.app.AppCompatActivity;

public class r_2 extends AppCompatActivity {
}
