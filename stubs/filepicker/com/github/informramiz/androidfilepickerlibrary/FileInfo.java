// Stand-in for AndroidFilePickerLibrary (not served by any registry here): only the members this project calls, written from its callers.
package com.github.informramiz.androidfilepickerlibrary;

import android.net.Uri;

/** A picked file: its content uri, path, display name and extension (without the dot, "" if none). */
public class FileInfo {

    private final Uri uri;
    private final String name;

    FileInfo(Uri uri) {
        this.uri = uri;
        String segment = uri.getLastPathSegment();
        this.name = segment == null ? "file" : segment.substring(segment.lastIndexOf('/') + 1);
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return uri.getPath();
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
