/*
 * Reads a named shared-preferences file into a string map through PreferencesUtil, supplying a
 * lambda that decrypts through Encryptor.
 */
package com.calvodex.nfa.utils.preferences

import android.content.Context
import module.login.ui.utilities.PreferencesUtil

class PreferencesHelper {
    companion object{
        fun fetchSharedPreferences(
            context: Context,
            preferenceFileName: String
        ): Map<String, String>
                = PreferencesUtil.fetchSharedPreferencesDataUnEncrypted(context,preferenceFileName) {
            Encryptor.INSTANCE.decrypt(it)
        }
    }
}
