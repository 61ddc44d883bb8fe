/*
 * Holds the view and repository that the mods callbacks share. The view is checked for null at
 * construction, but the repository is not.
 */
package mods.ui;

import kotlin.jvm.internal.Intrinsics;

import repository.ModsRepository;

public final class ModsDeps {
    public final ModsRepository repository;
    public final ModsView view;

    public ModsDeps(ModsView modsView, ModsRepository modsRepository) {
        Intrinsics.checkNotNullParameter(modsView, "view");
        this.view = modsView;
        this.repository = modsRepository;
    }
}
