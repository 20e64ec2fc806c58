package com.landetro.vorsal.landetro;

import android.support.v4.content.FileProvider;

/**
 * Allows providing a file via {@link android.content.ContentResolver}
 *
 */
public class GenericFileProvider extends FileProvider { }
