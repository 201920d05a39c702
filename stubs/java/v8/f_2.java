// Stand-in for a minified org.bouncycastle.cert.jcajce.JcaX509CertificateConverter (v8.f_2, kind 29 of a merged
// class): j = getCertificate(holder), by the real converter. Kind of Firebase Auth's reCAPTCHA token continuation
// (made with a RecaptchaAction): no reCAPTCHA client here, it hands on the configuration task's outcome. b = the
// future a callable completes (kind 18 of the merged Runnable).
package v8;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;

public final class f_2 implements Continuation {
    public final int a;
    public final RecaptchaAction action;
    public Object b;

    public f_2(int kind) {
        this.a = kind;
        this.action = null;
    }

    public f_2(RecaptchaAction action) {
        this.a = 0;
        this.action = action;
    }

    @Override
    public Object then(Task task) {
        return task;
    }

    public final X509Certificate j(X509CertificateHolder holder) throws CertificateException {
        return new JcaX509CertificateConverter().getCertificate(holder);
    }
}
