/*
 * Base fragment for Compose screens that sets up toolbar handling and back-press routing. A
 * subclass must call initComposeFunctionalities while its view lifecycle exists and before
 * onResume. It must also assign interactionListenerCallback before the first back press. The back
 * callback asks the listener first, then uses ToolbarUtil to choose between navigating up and
 * leaving the app.
 */
package com.calvodex.nfa_core.ui.common.utils

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.calvodex.nfa_core.utils.InteractionListener

open class ComposeFunctionalitiesFragment : Fragment() {

    private var isInitialized = false
    lateinit var toolbarUtil: ToolbarUtil protected set
    /**
     * Defaults to true, so the toolbar is hidden on each resume unless initComposeFunctionalities
     * passes false.
     */
    private var hideToolBar = true
    /**
     * Consulted on every back press: returning true lets the default handling below run, and
     * returning false consumes the press.
     */
    protected lateinit var interactionListenerCallback: InteractionListener

    protected fun initComposeFunctionalities(hideToolbar: Boolean) {
        hideToolBar = hideToolbar
        isInitialized = true
        toolbarUtil = ToolbarUtil(
            activity = requireActivity(),
            navController = findNavController()
        )
        // Registered with viewLifecycleOwner, so the callback is removed automatically when the
        // fragment's view is destroyed.
        val callback = object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {

                if (!::interactionListenerCallback.isInitialized) {
                    throw UninitializedPropertyAccessException("Assign interactionListenerCallback for using back press related functionalities")
                }


                if (interactionListenerCallback.onBackPressed()) {
                    // Non-top-level destinations navigate up. On a top-level destination the task
                    // is moved to the background, and if that fails because this activity is not
                    // the task root, the activity and its affinity are finished.
                    if (toolbarUtil.appHasBackButton) {
                        findNavController().navigateUp()
                    } else if (requireActivity().moveTaskToBack(false).not()) {
                        requireActivity().finishAffinity()
                    }
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )
    }

    override fun onResume() {
        if (hideToolBar) {
            // Only ever hides the toolbar; a fragment created with hideToolbar false leaves its
            // visibility unchanged.
            toolbarUtil.showToolbar(false)
        }
        if (isInitialized.not()) {
            throw Exception("Initialize the class using initComposeFunctionalities() in onCreateView()")
        }
        super.onResume()
    }

}
