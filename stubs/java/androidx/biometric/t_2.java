// Stand-in for a minified androidx.biometric.BiometricPrompt.PromptInfo.Builder (t_2): its fields (a title, b subtitle,
// c description, d negative text, e confirmation required, f device credential allowed, g allowed authenticators),
// built into the real PromptInfo by build().
package androidx.biometric;

public final class t_2 {
    public CharSequence a;
    public CharSequence b;
    public CharSequence c;
    public CharSequence d;
    public boolean e = true;
    public boolean f;
    public int g;

    public BiometricPrompt.PromptInfo build() {
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(a)
                .setSubtitle(b)
                .setDescription(c)
                .setConfirmationRequired(e);
        if (g != 0) {
            builder.setAllowedAuthenticators(g);
        } else {
            builder.setDeviceCredentialAllowed(f);
        }
        if (d != null) {
            builder.setNegativeButtonText(d);
        }
        return builder.build();
    }
}
