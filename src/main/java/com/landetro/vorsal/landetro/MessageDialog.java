/*
 * Shows a message dialog built from a data-binding layout, with a transparent window background
 * and the back button disabled. The builder collects a message, a title and up to two button texts
 * with optional listeners, and build applies only the parts that were set. Each button click
 * passes this dialog and a DialogInterface button constant to the optional listener, then
 * dismisses.
 */
package com.landetro.vorsal.landetro;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.landetro.vorsal.landetro.databinding.LandeTroDialogBinding;

public class MessageDialog extends Dialog {
    private LandeTroDialogBinding binding;

    /**
     * Inflation happens in the constructor, so the binding already exists when any setter is
     * called directly after construction.
     */
    public MessageDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.two_rings_dialog, null, false);
        setContentView(binding.getRoot());
        // With cancelable set to false, a back press cannot close the dialog, so a configured
        // button is the way out.
        setCancelable(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The message is written to the binding's title view and made visible.
     */
    public void setMessage(String message) {
        binding.title.setText(message);
        binding.title.setVisibility(View.VISIBLE);
    }

    public static class MessageDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setPositiveButton(String positiveText,
                                                      DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Each part is applied only when its text is non-null, so anything not set keeps the state
         * the inflated layout gives it.
         */
        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog(context);
            if (this.message != null) {
                dialog.setMessage(message);
            }

            if (this.title != null) {
                dialog.setTitle(title);
            }

            if (this.positiveText != null) {
                dialog.setPositiveButton(positiveText, positiveListener);
            }

            if (this.negativeText != null) {
                dialog.setNegativeButton(negativeText, negativeListener);
            }

            return dialog;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setNegativeButton(String negativeText,
                                                      DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * This is shorthand for a button with no listener, so a click only dismisses the dialog.
         */
        public MessageDialogBuilder setPositiveText(String positiveText) {
            return setPositiveButton(positiveText, null);
        }

        public MessageDialogBuilder setNegativeText(String negativeText) {
            return setNegativeButton(negativeText, null);
        }
    }

    /**
     * The listener is optional and receives this dialog with BUTTON_POSITIVE; dismiss runs after
     * it in every case.
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        binding.negativeButton.setText(text);
        binding.negativeButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(MessageDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
            dismiss();
        });
        binding.negativeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Because this overload takes a String, it is the one the builder's String call selects, and
     * it writes to the subtitle view rather than to the window title.
     */
    public void setTitle(String title) {
        binding.subtitle.setText(title);
        binding.subtitle.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is optional and receives this dialog with BUTTON_NEGATIVE; dismiss runs after
     * it in every case.
     */
    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        binding.positiveButton.setText(text);
        binding.positiveButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(MessageDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
            dismiss();
        });
        binding.positiveButton.setVisibility(View.VISIBLE);
    }
}
