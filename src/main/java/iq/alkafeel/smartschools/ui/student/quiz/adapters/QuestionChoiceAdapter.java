/*
 * Draws a single-choice question's choices, checking the row at selectedPosition and colouring the
 * row at correctPosition green. Both positions are set from outside as data indexes. Each setter
 * redraws every row, so the old and the new row update together.
 */
package iq.alkafeel.smartschools.ui.student.quiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.common.BaseViewHolder;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice;
import iq.alkafeel.smartschools.databinding.StListQuestionAnswerSingleBinding;

/**
 * The choices of a single-choice question: one selected row (-1 for none) and, once the quiz is
 * over, the correct row in green.
 */
public class QuestionChoiceAdapter extends RecyclerArrayAdapter<StQuestionChoice> {

    /**
     * -1 equals no data position, so no row is checked or coloured until a position is set.
     */
    private int selectedPosition = -1;
    private int correctPosition = -1;

    public QuestionChoiceAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Compared with getDataPosition, so it counts data items only and leaves out any header rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A full redraw, so the green moves off the previous correct row as well.
     */
    public void setCorrectPosition(int correctPosition) {
        this.correctPosition = correctPosition;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<StQuestionChoice> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(StListQuestionAnswerSingleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class Holder extends BaseViewHolder<StQuestionChoice> {
        private final StListQuestionAnswerSingleBinding binding;

        Holder(StListQuestionAnswerSingleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setData(StQuestionChoice data) {
            super.setData(data);
            binding.text.setText(data.getTitle());
            // Not clickable, so a tap does not toggle it by itself; its state comes only from
            // selectedPosition.
            binding.checkbox.setClickable(false);
            binding.checkbox.setChecked(getDataPosition() == selectedPosition);
            // Every row sets a background, the default one included, so a recycled holder does not
            // keep another row's green.
            itemView.setBackgroundColor(ContextCompat.getColor(getContext(), getDataPosition() == correctPosition
                    ? iq.alkafeel.smartschools.customs.R.color.md_green200 : R.color.colorBackground));
        }
    }
}
