/*
 * Click listener that hands the holder's current adapter position to an Integer callback.
 * ModViewHolder makes one with type 0 for the whole item and one with type 1 for the download
 * button, both sharing the same callback.
 */
package mods.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ModClickListener implements View.OnClickListener {
    public final int type;
    public final ModViewHolder holder;
    public final Function1<? super Integer, Unit> onClickAction;

    // Both the item and its download button report the holder's position.
    @Override
    public final void onClick(View view) {
        // Both branches do the same thing, so type only records which view the listener was made
        // for.
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(onClickAction, "$onClick");
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    // The position is read at click time, not at bind time, so it follows later
                    // moves; it may be RecyclerView.NO_POSITION (-1) once the holder is detached.
                    onClickAction.invoke(holder.getAdapterPosition());
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(onClickAction, "$onClick");
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    onClickAction.invoke(holder.getAdapterPosition());
                    return;
                }
        }
    }

    public ModClickListener(Function1<? super Integer, Unit> onClickAction, ModViewHolder holder, int type) {
        this.type = type;
        this.onClickAction = onClickAction;
        this.holder = holder;
    }
}
