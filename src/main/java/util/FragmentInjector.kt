package util

import app.support.requireSet

object FragmentInjector {

    /**
     * Throws IllegalStateException naming the type when obj, the injected view, is not set.
     */
    fun <T> checkRequirement(obj: T, type: Class<T>) = type.requireSet(obj)
}
