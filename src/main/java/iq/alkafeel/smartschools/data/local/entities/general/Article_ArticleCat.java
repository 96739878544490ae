/*
 * Holds one link row between an Article and an ArticleCat under its own numeric _id; either
 * reference may be null, which Article_ArticleCat_Table stores as NULL key columns.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

public final class Article_ArticleCat extends com.raizlabs.android.dbflow.structure.BaseModel {
    long _id;
    Article article;
    ArticleCat articleCat;

    public final long getId() {
        return _id;
    }

    public final ArticleCat getArticleCat() {
        return articleCat;
    }

    public final void setArticleCat(ArticleCat articleCat) {
        this.articleCat = articleCat;
    }

    public final Article getArticle() {
        return article;
    }

    public final void setArticle(Article article) {
        this.article = article;
    }
}
