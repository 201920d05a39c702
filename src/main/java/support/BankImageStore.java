package support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Code_Banque;
import com.galneto.lib.gestionBDD.PubsDbHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The banks' images database (PubsDbHelper variant 0: IMAGE_BANQUE, PUBLICITE, VERSION). The TSS
 * exchange sends the codes held with their sync date and stores the images it gets back.
 */
public final class BankImageStore {
    public static final String DATABASE_NAME = "ImagesBanques.db";
    public static final int DATABASE_VERSION = 24;

    public final SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public BankImageStore(Context context, int version) {
        this.helper = new PubsDbHelper(context, DATABASE_NAME, version, 0);
    }

    /**
     * One Code_Banque per bank held, with its last sync date; none when everything is asked for
     * again (fullFetch), so that the server sends every image.
     */
    public final ArrayList<Code_Banque> readImages(boolean fullFetch) {
        ArrayList<Code_Banque> codes = new ArrayList<>();
        if (fullFetch) {
            return codes;
        }
        Cursor cursor = database.rawQuery("SELECT CODE_BANQUE, MAX(DATE_SYNC), NOM_BANQUE FROM IMAGE_BANQUE GROUP BY CODE_BANQUE", null);
        try {
            while (cursor.moveToNext()) {
                Code_Banque code = new Code_Banque();
                code.code = String.valueOf(cursor.getInt(0));
                code.dateSync = new Date(cursor.getLong(1));
                code.bankName = cursor.getString(2);
                codes.add(code);
            }
        } finally {
            cursor.close();
        }
        return codes;
    }

    public final void close() {
        helper.close();
    }

    /** Stores each bank's images as PNG, one row per image (TYPE is its position), replacing the old ones. */
    public static void saveImages(Context context, List<?> bankCodes) {
        if (bankCodes == null || bankCodes.isEmpty()) {
            return;
        }
        BankImageStore store = new BankImageStore(context, DATABASE_VERSION);
        try {
            store.database = store.helper.getWritableDatabase();
            for (Object item : bankCodes) {
                Code_Banque bank = (Code_Banque) item;
                if (bank.images == null) {
                    continue;
                }
                int codeBanque = Integer.parseInt(bank.code.trim());
                long dateSync = (bank.dateSync != null ? bank.dateSync : new Date()).getTime();
                for (int type = 0; type < bank.images.size(); type++) {
                    Bitmap image = bank.images.get(type);
                    ContentValues values = new ContentValues();
                    values.put("CODE_BANQUE", codeBanque);
                    values.put("DATE_SYNC", dateSync);
                    values.put("TYPE", type);
                    values.put("NOM_BANQUE", bank.bankName != null ? bank.bankName : "");
                    if (image != null) {
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        image.compress(Bitmap.CompressFormat.PNG, 100, png);
                        values.put("IMG_PNG", png.toByteArray());
                    }
                    store.database.insertWithOnConflict("IMAGE_BANQUE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        } catch (Exception e) {
            LogSem.logE(e);
        } finally {
            store.close();
        }
    }
}
