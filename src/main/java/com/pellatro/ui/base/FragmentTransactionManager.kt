/*
 * Builds and commits single fragment transactions into a container view. One method adds a
 * fragment on top of what the container already holds. The other two replace the container's
 * contents, one of them with custom enter and exit animations. Each tags the fragment with its
 * class's simple name, so two fragments of the same class get the same tag. Each commits with
 * commitAllowingStateLoss, so a call made after the host saved its state still goes through, but
 * that change can be lost if the host is later restored.
 */
package com.pellatro.ui.base

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentTransactionManager {

    private val TAG = FragmentTransactionManager::class.java.simpleName


    /**
     * Adds without removing the fragments already in the container, so their views stack. With
     * addToBackStack, a back press removes the added fragment again.
     */
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
        if (addToBackStack)
            fragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .add(containerId, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
        else
            fragmentManager
                .beginTransaction()
                .add(containerId, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * Replace removes every fragment currently in the container before adding this one.
     */
    fun displayFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean) {

        if (addToBackStack)
            fragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .replace(containerId, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
        else
            fragmentManager
                .beginTransaction()
                .replace(containerId, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * The two-argument setCustomAnimations leaves the pop animations at zero, so popping this
     * entry plays no animation. It is called before replace because animations apply only to
     * operations added after them.
     */
    fun displayFragmentWithTransactionAnim(fragmentManager: FragmentManager, fragment: Fragment,
                                           containerId: Int, @AnimRes enterAnim: Int,
                                           @AnimRes exitAnim: Int, addToBackStack: Boolean) {
        if (addToBackStack)
            fragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(enterAnim, exitAnim)
                .replace(containerId, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
        else
            fragmentManager
                .beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .replace(containerId, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

}
