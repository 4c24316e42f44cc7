/*
 * Holds four transition lambdas to pass as a navigation destination's enter, exit, pop-enter and
 * pop-exit parameters. Going forward pairs slide2LeftEnter with slide2LeftExit, and going back
 * pairs the two Right ones.
 */
package com.calvodex.mes_utils.common.utils

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Slide transitions for Compose navigation: forward moves the screens to the left, back to the right.
 */
object ComposeNavAnimations {
    /**
     * Typed as extension lambdas on the transition scope, so they fit where Navigation Compose
     * expects a transition; slideIntoContainer uses its default animation spec.
     */
    val slide2LeftEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { slideIntoContainer(SlideDirection.Left) }
    val slide2LeftExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { slideOutOfContainer(SlideDirection.Left) }
    val slide2RightEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { slideIntoContainer(SlideDirection.Right) }
    val slide2RightExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { slideOutOfContainer(SlideDirection.Right) }
}
