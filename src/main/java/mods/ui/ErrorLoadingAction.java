/*
 * A no-argument callback that looks up the localized loading-error text through the view's context
 * and shows it with the view's showError.
 */
package mods.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import micraft.jailbreak.R;

public final class ErrorLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    public final ModsDeps deps;

    public ErrorLoadingAction(ModsDeps deps) {
        super(0);
        this.deps = deps;
    }

    @Override
    public Unit invoke() {
        String message = this.deps.view.provideContext().getString(R.string.error_loading);
        // Fails here if getString gave null, so showError never gets a null message.
        Intrinsics.checkNotNullExpressionValue(message, "view.provideContext().ge…g(R.string.error_loading)");
        this.deps.view.showError(message);
        return Unit.INSTANCE;
    }
}
