/*
 * Holds one library document and its attached files, which are stored as ModelFile rows tagged
 * with type Book, the document's id and its scId. Files are loaded lazily on the first getFiles
 * call and then cached. save and update push the cached list down to those rows before writing the
 * document itself.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.utils.ModelFileType;

import java.util.List;

public class LibraryDocument extends BaseModel {


    private String title;

    @SerializedName("image")
    private String imageUrl;

    private String description;

    private List<ModelFile> files;

    public LibraryDocument(){
        super();
    }
    /**
     * The int id is assigned to the id field used by the queries below. This constructor sets no
     * scId and no files.
     */
    public LibraryDocument(int id, String title, String description, String imageUrl){
        this.id=id;
        this.title=title;
        this.description=description;
        this.imageUrl=imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ModelFile> getFiles() {
        // Only a null list triggers the query. An empty result is cached as well, so later calls
        // don't query again, and setFiles replaces the cache outright.
        if (this.files == null){
            this.files = SQLite.select().from(ModelFile.class)
                .where(ModelFile_Table.modelType.eq(ModelFileType.Book))
                .and(ModelFile_Table.modelId.eq(this.id))
                .and(scIdOp.eq(scId))
                .queryList();
        }
        return files;
    }

    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // Each cached file is re-tagged with this document's scId, id and Book type, then saved
        // before the document. The stored rows therefore match what getFiles selects. When files
        // is null, no file row is touched, so id should be final before files are set.
        if (this.files != null)
        for (ModelFile file : this.files) {
            file.setScId(scId);
            file.setModelId(this.id);
            file.setModelType(ModelFileType.Book);
            file.save(databaseWrapper);
        }
        return super.save(databaseWrapper);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        // Uses the same tagging as save, but calls update on each file, so file rows not yet
        // stored are not inserted by this path.
        if (this.files != null)
        for (ModelFile file : this.files) {
            file.setScId(scId);
            file.setModelId(this.id);
            file.setModelType(ModelFileType.Book);
            file.update(databaseWrapper);
        }
        return super.update(databaseWrapper);
    }
}
