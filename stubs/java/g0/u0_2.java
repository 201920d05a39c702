// Stand-in for a minified androidx.compose.foundation.text.KeyboardOptions (g0.u0_2): KeyboardOptions(keyboardType, mask).
package g0;

import android.text.InputType;

public final class u0_2 {
    public final int keyboardType;

    public u0_2(int keyboardType, int mask) {
        this.keyboardType = keyboardType;
    }

    // Compose keyboard types: 1 Text, 2 Ascii, 3 Number, 4 Phone, 5 Uri, 6 Email, 7 Password, 8 NumberPassword
    public int inputType() {
        switch (keyboardType) {
            case 3:
                return InputType.TYPE_CLASS_NUMBER;
            case 4:
                return InputType.TYPE_CLASS_PHONE;
            case 6:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }
}
