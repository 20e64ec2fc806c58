/*
 * Checks the app's FileProvider authority end to end. A file written under getFilesDir() is turned
 * into a content Uri by FileProvider.getUriForFile and read back through the ContentResolver, and
 * the bytes must match exactly. getUriForFile throws if no configured path covers the file, so
 * this also checks the provider's path setup.
 */
package com.landetro.vorsal.landetro;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {

    @Test
    public void servesTheAppsFilesThroughTheirContentUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // UTF-8 is named so the expected bytes do not depend on the platform's default charset.
        byte[] bytes = "two rings".getBytes("UTF-8");
        File file = new File(context.getFilesDir(), "shared.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        Uri uri = FileProvider.getUriForFile(context,
                "com.landetro.vorsal.landetro.fileprovider", file);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
