package activation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galneto.lib.serveurapi.DemandeActivationBeneficiaire;
import com.galneto.lib.workers.WorkerActivationBeneficiaire;
import com.galneto.lib.workers.WorkerPublicitesImagesBanques;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * Hands the server requests that run in the background to WorkManager (payee activations, the
 * banks' ads and images), and tells whether the device is rooted.
 */
public final class ActivationRequestSender {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"
    };
    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser",
            "com.thirdparty.superuser", "com.yellowes.su"
    };

    private ActivationRequestSender() {
    }

    /** One WorkerActivationBeneficiaire run for the whole list (IDS_A_ACTIVER, as JSON). */
    public static void sendActivationRequests(Context context, List<DemandeActivationBeneficiaire> demandes) {
        Data input = new Data.Builder()
                .putString("IDS_A_ACTIVER", new Gson().toJson(demandes))
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkerActivationBeneficiaire.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(input)
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    /** Asks the server again for the banks' ads and images (WorkerPublicitesImagesBanques). */
    public static void send(Context context) {
        Data input = new Data.Builder().putBoolean("IS_FORCE_REFRESH", true).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkerPublicitesImagesBanques.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(input)
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    /** True on a rooted device: a test-keys build, a su binary, or a root manager installed. */
    public static boolean isDeviceCompromised(Context context) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
