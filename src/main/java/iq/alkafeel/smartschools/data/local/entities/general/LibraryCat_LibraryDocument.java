/*
 * Holds one link between a LibraryCat and a LibraryDocument as a DBFlow BaseModel, with a
 * read-only _id and settable references to both sides.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class LibraryCat_LibraryDocument extends BaseModel {
    /**
     * Package-private, with only a getter here.
     */
    long _id;
    LibraryDocument libraryDocument;
    LibraryCat libraryCat;

    public final long getId() {
        return _id;
    }

    public final LibraryDocument getLibraryDocument() {
        return this.libraryDocument;
    }

    public final void setLibraryDocument(LibraryDocument libraryDocument) {
        this.libraryDocument = libraryDocument;
    }

    public final LibraryCat getLibraryCat() {
        return this.libraryCat;
    }

    public final void setLibraryCat(LibraryCat libraryCat) {
        this.libraryCat = libraryCat;
    }
}
