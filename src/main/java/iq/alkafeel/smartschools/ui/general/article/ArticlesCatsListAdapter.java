/*
 * Shows a list of Article items in a RecyclerArrayAdapter, with one row per article built from the
 * st_list_article_cat_item layout. OnCreateViewHolder inflates a row and wraps it in a Holder,
 * which looks up its image, title and date views once. setData then fills those views each time
 * the row is bound to an article.
 */
package iq.alkafeel.smartschools.ui.general.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.common.BaseViewHolder;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.data.local.entities.general.Article;
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

import java.util.List;

public class ArticlesCatsListAdapter extends RecyclerArrayAdapter<Article>
{
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;

    public ArticlesCatsListAdapter(Context context, List<Article> objects)
    {
        super(context, objects);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself. The parent is passed only so
        // that the row's layout params resolve against it.
        return new Holder(layoutInflater.inflate(R.layout.st_list_article_cat_item, parent, false));
    }

    class Holder extends BaseViewHolder<Article>
    {
        KfAspectRatioImageView image;
        AppCompatTextView title,date;

        KfAspectRatioImageView image2 , image3;
        AppCompatTextView title2 , date2 , title3 , date3;

        public Holder(View itemView) {
            super(itemView);

            image = $(R.id.st_article_item_image);
            title = $(R.id.st_article_item_title);
            date = $(R.id.st_article_item_date);
        }

        @Override
        public void setData(Article data)
        {
            super.setData(data);

            title.setText(data.getTitle());
            // The second argument is null, so how the date is rendered is left entirely to
            // ZonedDateTimeUtils.formatDateTime.
            date.setText(ZonedDateTimeUtils.formatDateTime(data.getUpdatedAt(),null));
            // The error placeholder drawable is set on every bind, so a recycled row never keeps
            // the picture of the article it showed before.
            image.imageView.setImageResource(iq.alkafeel.smartschools.customs.R.drawable.ic_image_error_placeholder);
            data.getImageUrl();
        }
    }
}
