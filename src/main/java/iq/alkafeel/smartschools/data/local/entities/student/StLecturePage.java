/*
 * Represents one lecture page as read from JSON by Gson and stored through the app's BaseModel.
 * Besides its scalar fields, it carries nested content: files, connect items, choices, slide
 * items, blank values, and the student's answer. Only the file list gets its own persistence here.
 * getFiles loads it on demand from ModelFile rows tied to this page's id and scId, and the
 * wrapper-taking save and update stamp the page's scId on each file before writing it. The no-arg
 * insert and update throw, which steers callers to save.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.domain.LecturePageType;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.util.List;

public class StLecturePage extends BaseModel {

    @SerializedName("lecture_id")
    private long lectureId;
    private String type;
    @SerializedName("sub_type")
    private String subType;
    private int index;
    @SerializedName("spy_id")
    private long spyId;
    private String title;
    /**
     * A boxed Boolean stays null when show_results is absent, so callers must check it before
     * unboxing.
     */
    @SerializedName("show_results")
    private Boolean showResults;
    private String content;
    private int cat;

    /**
     * Null means not loaded yet; getFiles fills it from the database on first use.
     */
    private List<ModelFile> files;

    private ModelFile file;

    private ModelFile image;

    private List<StLectureConnectItem> items;

    private List<StLectureQuestionChoice> choices;

    @SerializedName("my_answer")
    private StLectureQuestionAnswer myAnswer;

    @SerializedName("slide_items")
    private List<StLectureSlideItem> slideItems;

    private List<StLectureBlankItem> values;

    private String link;

    private boolean viewed;

    /**
     * transient, so Gson neither reads it from JSON nor writes it; it is only set in code through
     * setType2.
     */
    private transient LecturePageType type2;

    public Boolean isShowResults() {
        return showResults;
    }

    public void setShowResults(Boolean showResults) {
        this.showResults = showResults;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ModelFile> getFiles() {
        // The query runs only while files is null, and whatever list it returns is kept for later
        // calls. Because of that, id and scId must already be set before the first call.
        // setFiles(null) makes the next call query again.
        if (files==null){
            files = SQLite.select()
                    .from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.LecturePage))
                    .and(ModelFile_Table.modelId.eq(id))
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
        // Each file is given the page's scId before it is saved, so the getFiles query, which
        // filters on scId, finds it again. The files are written before the page row itself.
        if (files!=null)
            for (ModelFile file : files){
                file.setScId(scId);
                file.save(databaseWrapper);
            }
        return super.save(databaseWrapper);
    }
    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        // The same scId stamping as in save, but each file goes through update rather than save.
        if (files!=null)
            for (ModelFile file : files){
                file.setScId(scId);
                file.update(databaseWrapper);
            }
        return super.update(databaseWrapper);
    }

    public ModelFile getFile() {
        return file;
    }

    public void setFile(ModelFile file) {
        this.file = file;
    }

    public ModelFile getImage() {
        return image;
    }

    public void setImage(ModelFile image) {
        this.image = image;
    }

    public List<StLectureConnectItem> getItems() {
        return items;
    }

    public void setItems(List<StLectureConnectItem> items) {
        this.items = items;
    }

    public List<StLectureQuestionChoice> getChoices() {
        return choices;
    }

    public void setChoices(List<StLectureQuestionChoice> choices) {
        this.choices = choices;
    }

    public StLectureQuestionAnswer getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(StLectureQuestionAnswer myAnswer) {
        this.myAnswer = myAnswer;
    }

    public List<StLectureSlideItem> getSlideItems() {
        return slideItems;
    }

    public void setSlideItems(List<StLectureSlideItem> slideItems) {
        this.slideItems = slideItems;
    }

    public List<StLectureBlankItem> getValues() {
        return values;
    }

    public void setValues(List<StLectureBlankItem> values) {
        this.values = values;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public LecturePageType getType2() {
        return type2;
    }

    public void setType2(LecturePageType type2) {
        this.type2 = type2;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    @Override
    public long insert(){
        // The no-arg insert always throws, so new pages must be stored with save.
        throw new IllegalStateException("Use save() instead");
    }

    @Override
    public boolean update(){
        throw new IllegalStateException("Use save() instead");
    }

    @Override
    public boolean save(){
        return super.save();
    }
}
