/*
 * Supplies the app-lock library's theme manager with this app's colors and style. The primary,
 * default-label and dialog-button colors share one resource, the accent uses the status-bar color,
 * and the remaining hooks return null or 0.
 */
package com.calvodex.nfa.utils;

import android.graphics.Typeface;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.zoho.applock.AppLockThemeManager;

public class AppLockThemeUtil extends AppLockThemeManager {

    @Override
    public int getPrimaryColor() {
        // Resolves the color on each call through the global NFADelegate.delegate, so that
        // delegate must already exist when the lock screen asks for colors.
        return NFADelegate.delegate.getResources().getColor(R.color.success);
    }

    @Override
    public int getAccentColor() {
        return NFADelegate.delegate.getResources().getColor(R.color.statusbar_color);
    }

    @Override
    public int getThemeId() {
        return R.style.FeedbackTheme;
    }

    @Override
    public Typeface getTextTypeface() {
        return null;
    }

    @Override
    public int getDefaultLabelColor() {
        return NFADelegate.delegate.getResources().getColor(R.color.success);
    }

    @Override
    public int getErrorLabelColor() {
        return 0;
    }

    @Override
    public int getSettingsActionBarTitleColor() {
        return 0;
    }

    @Override
    public int getAlertDialogButtonColor() {
        return NFADelegate.delegate.getResources().getColor(R.color.success);
    }
}
