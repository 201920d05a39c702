/*
 * Subclasses FileProvider only to make openFile final; it passes the URI and mode straight to the
 * FileProvider implementation.
 */
package com.galneto.lib.providers;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.FileNotFoundException;

public class MyFileProvider extends FileProvider {

    @Override
    @NonNull
    public final ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        return super.openFile(uri, mode);
    }

}
