/*
 * Activity base class with a late-set drawer and integer set; reading either before assignment
 * throws.
 */
package com.calvodex.nfa_core.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

open class BaseActivity : AppCompatActivity() {
    open lateinit var drawer: DrawerLayout
    open lateinit var topLevelFragments: Set<Int>
}
