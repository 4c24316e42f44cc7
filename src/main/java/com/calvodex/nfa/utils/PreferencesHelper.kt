package com.calvodex.nfa.utils

import android.content.Context
import com.calvodex.nfa.utils.preferences.Encryptor
import module.login.ui.utilities.PreferencesUtil

/**
 * Class which contains Methods for Reading SharedPreferences data
 *
 */
class PreferencesHelper {
    companion object {
        /**
         * function to get data from shared preferences
         *
         * @param context application context
         * @param preferenceFileName name of the shared preferences file
         * @return Map<String, String> of the stored values, decrypted
         */
        fun fetchSharedPreferences(
            context: Context, preferenceFileName: String
        ): Map<String, String> {
            return PreferencesUtil.fetchSharedPreferencesDataUnEncrypted(
                context = context, preferenceFileName = preferenceFileName
            ) {
                return@fetchSharedPreferencesDataUnEncrypted Encryptor.INSTANCE.decrypt(it)
            }
        }
    }
}
