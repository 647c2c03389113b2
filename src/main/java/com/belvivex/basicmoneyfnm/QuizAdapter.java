/*
 * Shows a list of QuizItem in rows inflated from simple_layout3, one row per item. Each row gets
 * the question with its suffix, the four options and the correct answer as plain text. No click
 * handling is attached, so the list is display-only.
 */
package com.belvivex.basicmoneyfnm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {
    /**
     * The caller's list is kept by reference, so the row count follows its current size.
     */
    private List<QuizItem> items;

    /**
     * The context argument is not stored, and inflation uses the parent's context instead.
     */
    public QuizAdapter(List<QuizItem> items, Context context) {
        this.items = items;
    }

    @NonNull
    @Override
    public QuizAdapter.QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_layout3, parent, false);


        return new QuizViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder holder, final int position) {
        QuizItem item = items.get(position);
        // Question and suffix are joined with no separator, so "5 + 3" and " = ?" show as "5 + 3 =
        // ?". A null part prints as the word "null".
        holder.questionView.setText(item.getQuestion() + item.getQuestionSuffix());
        holder.optionAView.setText(item.getOptionA());
        holder.optionBView.setText(item.getOptionB());
        holder.optionCView.setText(item.getOptionC());
        holder.optionDView.setText(item.getOptionD());
        // The correct answer is written into its own view in the same row as the options.
        holder.correctAnswerView.setText(item.getCorrectAnswer());



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Binds the six text views by id once, when the holder is created.
     */
    public class QuizViewHolder extends RecyclerView.ViewHolder {

        TextView questionView, optionAView, optionBView, optionCView, optionDView, correctAnswerView;

        public QuizViewHolder(@NonNull View itemView) {
            super(itemView);

            questionView = itemView.findViewById(R.id.questiontx);
            optionAView = itemView.findViewById(R.id.oftiontva);
            optionBView = itemView.findViewById(R.id.oftiontvb);
            optionCView = itemView.findViewById(R.id.oftiontvc);
            optionDView = itemView.findViewById(R.id.oftiontvd);
            correctAnswerView = itemView.findViewById(R.id.currectanswertv);

        }
    }
}
