/*
 * A news article that is both parsed from JSON, with Gson using the @SerializedName keys, and
 * stored through DBFlow, which it reaches through BaseModel; it also supplies the title and date
 * text for a main-view list item. save(DatabaseWrapper) first writes the article's categories with
 * a join row per category, then its image files, and then the article itself. getImages loads
 * those files back on demand by matching the same model type, id and scId that save stamps on
 * them. The no-argument insert() and update() throw, so callers must go through save().
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.app.Activity;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.domain.student.StMainViewSubItem;
import iq.alkafeel.smartschools.utils.ModelFileType;
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

public class Article extends BaseModel implements StMainViewSubItem {
    private String title;
    private String content;

    @SerializedName("created_at")
    private ZonedDateTime createdAt;

    @SerializedName("updated_at")
    private ZonedDateTime updatedAt;

    @SerializedName("image")
    private ModelFile imageUrl;

    private int views;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("youtube_id")
    private String youtubeId;

    @SerializedName("images")
    private List<ModelFile> images;

    /**
     * Filled from the JSON "categories" array; save links each entry to this article through an
     * Article_ArticleCat row.
     */
    @SerializedName("categories")
    private List<ArticleCat> cats;

    private boolean downloaded;

    /**
     * Defaults to true, so an article counts as seen until setSeen(false) is called.
     */
    private boolean seen=true;

    public Article() {
    }

    /**
     * The brief argument is stored as content; this overload also takes the image list.
     */
    public Article(int id,String title, String brief, ZonedDateTime createdAt,ZonedDateTime updatedAt, ModelFile imageUrl,int views, String videoUrl,String youtubeId,ArrayList<ModelFile> images,boolean downloaded) {
        this.id = id;
        this.title = title;
        this.content = brief;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.imageUrl = imageUrl;
        this.views = views;
        this.videoUrl = videoUrl;
        this.youtubeId=youtubeId;
        this.images=images;
        this.downloaded=downloaded;
    }

    public Article(int id,String title, String brief, ZonedDateTime createdAt,ZonedDateTime updatedAt, ModelFile imageUrl,int views, String videoUrl,String youtubeId,boolean downloaded) {
        this.id = id;
        this.title = title;
        this.content = brief;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.imageUrl = imageUrl;
        this.views = views;
        this.videoUrl = videoUrl;
        this.youtubeId=youtubeId;
        this.downloaded=downloaded;
    }


    @Override
    public void onClick(Activity activity, Session session, int position, View view) {
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(ZonedDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ModelFile getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ModelFile imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public List<ModelFile> getImages() {
        // Queries only when images is null: it selects files stamped with ModelFileType.NewsItem,
        // this article's id and its scId, the same values save writes. The result is cached in
        // images, so later calls reuse it until setFiles replaces the list.
        if (images==null)
            images=SQLite.select().from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.NewsItem))
                    .and(ModelFile_Table.modelId.eq(id))
                    .and(scIdOp.eq(scId))
                    .queryList();
        return images;
    }

    public void setFiles(List<ModelFile> images) {
        this.images = images;
    }


    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        if (cats!=null) {
            for (ArticleCat ai: cats) {
                // Each category and its join row take this article's scId before being saved; the
                // join row references both this article and the category.
                ai.setScId(scId);
                ai.save(databaseWrapper);
                Article_ArticleCat ai_aic=new Article_ArticleCat();
                ai_aic.setArticle(this);
                ai_aic.setArticleCat(ai);
                ai_aic.save(databaseWrapper);
            }
        }
        if (images!=null) {
            for (ModelFile mf:images) {
                // Stamping scId, id and NewsItem on each file is what lets getImages find them
                // again later.
                mf.setScId(scId);
                mf.setModelId(id);
                mf.setModelType(ModelFileType.NewsItem);
                mf.save(databaseWrapper);
            }
        }
        return super.save(databaseWrapper);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        // Only the image files are updated here; categories and their join rows are left untouched
        // on this path.
        if (images!=null) {
            for (ModelFile mf:images) {
                mf.setScId(scId);
                mf.setModelId(id);
                mf.setModelType(ModelFileType.NewsItem);
                mf.update(databaseWrapper);
            }
        }
        return super.update(databaseWrapper);
    }

    @Override
    public boolean save() {
        return super.save();
    }

    @Override
    public long insert() {
        // Direct insert is blocked so that writes go through save(), which also stores the
        // categories and files.
        throw new IllegalStateException("Use save() instead");
    }



    @Override
    public boolean update() {
        throw new IllegalStateException("Use save() instead");
    }

    public List<ArticleCat> getCats() {
        return cats;
    }

    public void setCats(List<ArticleCat> cats) {
        this.cats = cats;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }


    @Override
    public String getMainViewSubItemTitle() {
        return title;
    }

    @Override
    public String getMainViewSubItemText() {
        // Shows the last-update time, not the creation time, as the item's text.
        return ZonedDateTimeUtils.formatDateTime(updatedAt,null);
    }


}
