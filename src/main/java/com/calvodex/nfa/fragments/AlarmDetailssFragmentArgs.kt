/*
 * Carries three arguments, two string arrays and an int position, and converts them to and from a
 * Bundle and a SavedStateHandle under the same fixed keys. Both readers check each key in turn and
 * throw IllegalArgumentException at the first one that is absent or null, so a partial set never
 * yields an instance. The keys match those written by toBundle and by AlarmsFragmentDirections,
 * and they must stay in step or reading fails.
 */
package com.calvodex.nfa.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AlarmDetailssFragmentArgs(
  val alarmIds: Array<String>,
  val technicianList: Array<String>,
  val clickedItemPositionInList: Int
) : NavArgs {
  /**
   * Produces the layout fromBundle expects; for example, alarmIds ["a","b"] with position 1 comes
   * back unchanged through fromBundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("alarmIds", this.alarmIds)
    result.putStringArray("technicianList", this.technicianList)
    result.putInt("clickedItemPositionInList", this.clickedItemPositionInList)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("alarmIds", this.alarmIds)
    result.set("technicianList", this.technicianList)
    result.set("clickedItemPositionInList", this.clickedItemPositionInList)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlarmDetailssFragmentArgs {
      bundle.classLoader = AlarmDetailssFragmentArgs::class.java.classLoader
      val __alarmIds : Array<String>?
      if (bundle.containsKey("alarmIds")) {
        __alarmIds = bundle.getStringArray("alarmIds")
        if (__alarmIds == null) {
          throw IllegalArgumentException("Argument \"alarmIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarmIds\" is missing and does not have an android:defaultValue")
      }
      val __technicianList : Array<String>?
      if (bundle.containsKey("technicianList")) {
        __technicianList = bundle.getStringArray("technicianList")
        if (__technicianList == null) {
          throw IllegalArgumentException("Argument \"technicianList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"technicianList\" is missing and does not have an android:defaultValue")
      }
      val __clickedItemPositionInList : Int
      if (bundle.containsKey("clickedItemPositionInList")) {
        // getInt returns 0 for a missing key, so presence is checked first rather than relying on
        // that default.
        __clickedItemPositionInList = bundle.getInt("clickedItemPositionInList")
      } else {
        throw IllegalArgumentException("Required argument \"clickedItemPositionInList\" is missing and does not have an android:defaultValue")
      }
      return AlarmDetailssFragmentArgs(__alarmIds, __technicianList, __clickedItemPositionInList)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlarmDetailssFragmentArgs {
      // Mirrors fromBundle, but values come back untyped from the handle, so the Int is read as
      // nullable and null-checked as well.
      val __alarmIds : Array<String>?
      if (savedStateHandle.contains("alarmIds")) {
        __alarmIds = savedStateHandle["alarmIds"]
        if (__alarmIds == null) {
          throw IllegalArgumentException("Argument \"alarmIds\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alarmIds\" is missing and does not have an android:defaultValue")
      }
      val __technicianList : Array<String>?
      if (savedStateHandle.contains("technicianList")) {
        __technicianList = savedStateHandle["technicianList"]
        if (__technicianList == null) {
          throw IllegalArgumentException("Argument \"technicianList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"technicianList\" is missing and does not have an android:defaultValue")
      }
      val __clickedItemPositionInList : Int?
      if (savedStateHandle.contains("clickedItemPositionInList")) {
        __clickedItemPositionInList = savedStateHandle["clickedItemPositionInList"]
        // A SavedStateHandle key can hold null even for an int argument, unlike Bundle.getInt, so
        // null is rejected explicitly.
        if (__clickedItemPositionInList == null) {
          throw IllegalArgumentException("Argument \"clickedItemPositionInList\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clickedItemPositionInList\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three values are present and non-null; the smart-cast locals go
      // straight to the constructor.
      return AlarmDetailssFragmentArgs(__alarmIds, __technicianList, __clickedItemPositionInList)
    }
  }
}
