// Stand-in for the Snacky library: builds a coloured Material Snackbar on an activity's content view.
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class Snacky {
    private static final int ERROR_COLOR = Color.parseColor("#D32F2F");   // red
    private static final int WARNING_COLOR = Color.parseColor("#F57C00"); // amber / orange

    private Snacky() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private CharSequence text = "";
        private int duration = Snackbar.LENGTH_SHORT;
        private int actionTextResId;

        Builder() {
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Snackbar.LENGTH_* constants or a plain number of milliseconds. */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /** A string resource id; the action just dismisses the Snackbar. */
        public Builder setActionText(int resId) {
            this.actionTextResId = resId;
            return this;
        }

        /** A red Snackbar with white text; the caller calls show(). */
        public Snackbar error() {
            return make(ERROR_COLOR);
        }

        /** An amber Snackbar with white text; the caller calls show(). */
        public Snackbar warning() {
            return make(WARNING_COLOR);
        }

        /**
         * Sets only colours and an optional action; no icon is added, unlike Snacky's error() and
         * warning() presets, which show one.
         */
        private Snackbar make(int backgroundColor) {
            View parent = activity.findViewById(android.R.id.content);
            final Snackbar snackbar = Snackbar.make(parent, text, duration);
            snackbar.setBackgroundTint(backgroundColor);
            snackbar.setTextColor(Color.WHITE);
            if (actionTextResId != 0) {
                snackbar.setActionTextColor(Color.WHITE);
                snackbar.setAction(activity.getText(actionTextResId), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
            }
            return snackbar;
        }
    }
}
