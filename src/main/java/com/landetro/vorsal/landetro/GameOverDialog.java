/*
 * Builds a game-over dialog from a data-binding layout and shows either the player's score next to
 * the stored high score or a new-high-score message. The builder creates the dialog, fills in the
 * score, then wires the two buttons, in that order. When the score beats the stored high score,
 * showScore also submits it through DifficultyModeController before the dialog is shown. Each
 * button runs the caller's listener and then dismisses the dialog.
 */
package com.landetro.vorsal.landetro;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.landetro.vorsal.landetro.databinding.GameOverDialogBinding;

public class GameOverDialog extends Dialog {
    SharedPreferences preferences;
    GameOverDialogBinding binding;

    protected GameOverDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.game_over_dialog, null, false);
        setContentView(binding.getRoot());
        // Together these block both outside touches and the back button, so the dialog can only
        // close through one of its two buttons, each of which calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        preferences = context.getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog window background.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showScore(int score) {
        int highScore = DifficultyModeController.getInstance().getCurrentHighScore(getContext());
        // The comparison is strict, so matching the high score counts as an ordinary result: with
        // a high score of 40, a score of 40 shows both labels, while 41 shows only the
        // new-high-score label.
        boolean isNewHighScore = score > highScore;
        binding.highScore.setVisibility(isNewHighScore ? View.GONE : View.VISIBLE);
        binding.yourScore.setVisibility(isNewHighScore ? View.GONE : View.VISIBLE);
        binding.newHighScore.setVisibility(isNewHighScore ? View.VISIBLE : View.GONE);
        if (isNewHighScore) {
            binding.newHighScore.setText(getContext().getString(R.string.new_high_score, score));
            // The stored high score was read above, before this submit, so the comparison uses the
            // previous record.
            DifficultyModeController.getInstance().submitScore(getContext(), score);
        } else {
            binding.highScore.setText(getContext().getString(R.string.high_score, highScore));
            binding.yourScore.setText(getContext().getString(R.string.your_score, score));
        }
    }

    public void setRetryListener(View.OnClickListener listener) {
        // The caller's listener runs first and the dialog then dismisses itself, so the listener
        // does not need to close it.
        binding.replayButton.setOnClickListener(view -> {
            listener.onClick(view);
            dismiss();
        });
    }

    public void setMenuListener(View.OnClickListener listener) {
        // The menu listener is attached to the share button view in the binding.
        binding.shareButton.setOnClickListener(view -> {
            listener.onClick(view);
            dismiss();
        });
    }

    public static class GameOverDialogBuilder {
        private final Context context;
        private final int score;
        private View.OnClickListener retryListener;
        private View.OnClickListener menuListener;

        public GameOverDialogBuilder(Context context, int score) {
            this.context = context;
            this.score = score;
        }

        public GameOverDialogBuilder setRetryListener(View.OnClickListener listener) {
            this.retryListener = listener;
            return this;
        }

        public GameOverDialog build() {
            GameOverDialog dialog = new GameOverDialog(context);
            // The score is filled in before the listeners are wired; any listener left unset on
            // the builder is passed on as null.
            dialog.showScore(score);
            dialog.setRetryListener(retryListener);
            dialog.setMenuListener(menuListener);

            return dialog;
        }

        public GameOverDialogBuilder setMenuListener(View.OnClickListener menuListener) {
            this.menuListener = menuListener;
            return this;
        }
    }
}
