package app.support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of ErrorActivity and Dsp2AddActivity (and of the fingerprint screen, which
 * FingerprintAuthCallback finishes through this type): an AppCompatActivity hosting its delegate.
 */
public class DelegateHost extends AppCompatActivity {
}
