/*
 * Represents one file attached to a record of some model type. It combines server metadata, a
 * local storage location and in-memory download status, and travels both as a database row and as
 * an Android Parcel. Gson maps the snake_case JSON keys onto the annotated fields. Both save
 * overloads fill fileType from the extension before the base class persists the row. The local
 * path is derived from the model type and model id unless filePath is set, and getFile wraps that
 * path.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.utils.Constant;
import iq.alkafeel.smartschools.utils.FileType;
import iq.alkafeel.smartschools.utils.LoadState;
import iq.alkafeel.smartschools.utils.ModelFileType;
import iq.alkafeel.smartschools.utils.extension.ExtensionsKt;
import iq.alkafeel.smartschools.utils.file.FileUtils;

import java.io.File;
import java.util.UUID;

public class ModelFile extends BaseModel implements Parcelable {

    private String collection;
    @SerializedName("file_name")
    private String fileName;
    private String name;
    @SerializedName("mime_type")
    private String mimeType;
    @SerializedName("model_id")
    private long modelId;
    @SerializedName("model_type")
    private ModelFileType modelType;
    private String filePath;
    @SerializedName("original_url")
    private String originalUrl;
    @SerializedName("preview_url")
    private String previewUrl;
    private long size;
    private String extension;

    /**
     * Stays null until a save fills it from the extension. While it is null, getFileType derives a
     * value on each call without storing it.
     */
    private FileType fileType;

    /**
     * Objects built by either constructor or from a parcel start idle. A row loaded from the table
     * gets null here when its column is NULL or holds an unknown name.
     */
    private LoadState loadState = LoadState.STATE_IDLE;

    /**
     * progress, maxProgress and downloadReference are not table columns, so they live only in
     * memory and in the parcel.
     */
    private float progress = 0f;
    private long maxProgress = 0;
    private int downloadReference;



    /**
     * The table adapter's newInstance calls this before loadFromCursor sets each column.
     */
    public ModelFile() {
        super();
    }

    /**
     * Leaves collection, both URLs, fileType and the progress fields at their defaults; the first
     * save fills in fileType.
     */
    public ModelFile(String fileName, String name, String mimeType, long modelId, ModelFileType modelType,
                     String filePath, String extension, long size) {
        this.fileName = fileName;
        this.name = name;
        this.mimeType = mimeType;
        this.modelId = modelId;
        this.modelType = modelType;
        this.filePath = filePath;
        this.size = size;
        this.extension = extension;
    }

    @Override
    public boolean save() {
        // Fills fileType only when it is unset, so a type set explicitly is kept. The row binding
        // then reads this stored value instead of the FileUtils fallback.
        if (fileType==null){
            fileType=FileType.fromExtension(extension);
        }
        return super.save();
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        if (fileType==null){
            fileType=FileType.fromExtension(extension);
        }
        return super.save(wrapper);
    }

    /**
     * Joins scId, the model type's shortcut and modelId with underscores and passes the result to
     * hashToUUID. For example, scId 7, shortcut N and modelId 42 give 7_N_42. modelType must be
     * non-null, or this throws NullPointerException.
     */
    public UUID getUuid(){
        return ExtensionsKt.hashToUUID(scId+"_"+modelType.getShortcut()+"_"+modelId);
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public ModelFileType getModelType() {
        return modelType;
    }

    public void setModelType(ModelFileType modelType) {
        this.modelType = modelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Produces DOWNLOAD_LOCATION/shortcut/modelId/ with a trailing separator, so a name can be
     * appended directly; for example, modelId 42 gives a directory ending in /42/. Requires a
     * non-null modelType.
     */
    public String getFileDir(){
        return Constant.DOWNLOAD_LOCATION+ File.separator +getModelType().getShortcut()+File.separator+getModelId()+File.separator;
    }

    public String getFilePath() {
        // An explicit filePath wins; otherwise the name is appended to getFileDir. The table
        // adapter binds this getter, so a derived path is written to the filePath column and comes
        // back as an explicit path on reload. A null name gives a path ending in the text null.
        return filePath==null?getFileDir()+name:filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public FileType getFileType() {
        // Calls FileUtils.getFileType on every read while the field is unset. Nothing is cached,
        // so the field stays null until a save or setFileType.
        if (fileType==null){
            return FileUtils.getFileType(extension);
        }
        else {
            return fileType;
        }
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getDownloadReference() {
        return downloadReference;
    }

    public void setDownloadReference(int downloadReference) {
        this.downloadReference = downloadReference;
    }

    public long getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
    }

    public File getFile(){
        // Only wraps the path; it neither creates the file nor checks that it exists.
        return new File(getFilePath());
    }

    /**
     * The read order must match writeToParcel exactly. The modelType, fileType, id and scId fields
     * are parceled after the other fields. loadState stays at its STATE_IDLE default.
     */
    protected ModelFile(Parcel in) {
        collection = in.readString();
        fileName = in.readString();
        name = in.readString();
        mimeType = in.readString();
        modelId = in.readLong();
        filePath = in.readString();
        originalUrl = in.readString();
        previewUrl = in.readString();
        size = in.readLong();
        extension = in.readString();
        progress = in.readFloat();
        maxProgress = in.readLong();
        downloadReference = in.readInt();
        // These four go through writeValue and readValue, which record each value's type, so a
        // null modelType or fileType comes back as null.
        modelType = readTyped(in);
        fileType = readTyped(in);
        id = readTyped(in);
        scId = readTyped(in);
    }

    @SuppressWarnings("unchecked")
    private static <T> T readTyped(Parcel in) {
        // The class loader lets readValue resolve the classes it recorded, such as the enum types.
        // The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
        // result is assigned.
        return (T) in.readValue(ModelFile.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(collection);
        dest.writeString(fileName);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeLong(modelId);
        dest.writeString(filePath);
        dest.writeString(originalUrl);
        dest.writeString(previewUrl);
        dest.writeLong(size);
        dest.writeString(extension);
        dest.writeFloat(progress);
        dest.writeLong(maxProgress);
        dest.writeInt(downloadReference);
        dest.writeValue(modelType);
        dest.writeValue(fileType);
        dest.writeValue(id);
        dest.writeValue(scId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, which reads in the same order that writeToParcel writes.
     */
    public static final Creator<ModelFile> CREATOR = new Creator<ModelFile>() {
        @Override
        public ModelFile createFromParcel(Parcel in) {
            return new ModelFile(in);
        }

        @Override
        public ModelFile[] newArray(int size) {
            return new ModelFile[size];
        }
    };
}
