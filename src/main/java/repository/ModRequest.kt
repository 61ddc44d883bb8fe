package repository

import model.Mod

/**
 * The mods loaded in this process and the one selected in the list.
 */
object ModRequest {

    @JvmField
    var mods: List<Mod> = emptyList()

    @JvmField
    var selectedMod: Mod? = null

    /**
     * Throws IllegalStateException when nothing is selected, so callers must set selectedMod
     * before opening a mod.
     */
    fun load(): Mod = selectedMod ?: throw IllegalStateException("No mod is selected")
}
