/*
 * Dialog fragment that inflates a layout and reports two user choices, customize and cancel,
 * through a Callback set by its host. Both listeners call the callback without a null check, so
 * setCallback must run before the user can click.
 */
package com.calvodex.nfa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calvodex.nfa.R;

public class PrivacyDialog extends DialogFragment{
        /**
         * Set only through setCallback and not saved with the fragment, so a dialog that the
         * system recreates starts with no callback.
         */
        private Callback callback;
        Button review_Action;
        ImageView imageView;

        /**
         * Host-side hooks: onCustomize is called from the review action's click and onCancel from
         * the image's click.
         */
        public interface Callback {
            void onCustomize();

            void onCancel();
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated against the container without attaching, because the fragment manager adds
            // the returned view itself.
            View view = inflater.inflate(R.layout.customized_user_content, container, false);
            review_Action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onCustomize();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onCancel();
                }
            });
            return view;
        }
    }
