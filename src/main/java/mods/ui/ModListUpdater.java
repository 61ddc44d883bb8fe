/*
 * A one-argument callback for loaded mods. It saves the list in the static ModRequest.mods, then
 * passes it to the view's showMods.
 */
package mods.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.Mod;

import repository.ModRequest;

public final class ModListUpdater extends Lambda<Unit> implements Function1<List<Mod>, Unit> {
    public final ModsDeps deps;

    public ModListUpdater(ModsDeps deps) {
        super(1);
        this.deps = deps;
    }

    @Override
    public Unit invoke(List<Mod> list) {
        // A null list throws before either side effect, so the static field and the screen stay
        // unchanged.
        Intrinsics.checkNotNullParameter(list, "mods");
        ModRequest.mods = list;
        this.deps.view.showMods(list);
        return Unit.INSTANCE;
    }
}
