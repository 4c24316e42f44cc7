package com.calvodex.nfa.customviews

import androidx.lifecycle.ViewModel

/** Base of the view models behind the pull-to-refresh screens. */
open class SwiperFragmentViewModel : ViewModel()
