package com.privovia.supermall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.supermall.R;
import com.privovia.supermall.bean.Question;

import java.util.ArrayList;

/**
 * Customer-service questions, each with its answer underneath.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    public final Context context;
    /**
     * The caller's list is read live, and the caller must notify the adapter of any change to it.
     */
    public final ArrayList<Question> questions;

    public QuestionAdapter(Context context, ArrayList<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        Question question = questions.get(position);
        holder.titleText.setText(question.getTitle());
        // Every answer is always shown, with no folded state to keep per row.
        holder.contentText.setText(question.getContent());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * This holder is static because it reads no adapter state, unlike the holders that look up
     * their list on click.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, contentText;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.question_title);
            contentText = itemView.findViewById(R.id.question_content);
        }
    }
}
