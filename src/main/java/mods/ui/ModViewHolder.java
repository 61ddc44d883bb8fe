/*
 * Wraps one mod list row. The constructor finds the download button, picture and title by ID,
 * builds a ModItemBinding from them, and attaches two ModClickListener instances that send the
 * row's adapter position to onClick. If a child view is missing, the constructor throws instead of
 * returning a half-built holder.
 */
package mods.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import micraft.jailbreak.R;

import binding.ModItemBinding;

public final class ModViewHolder extends RecyclerView.ViewHolder {
    public final ModItemBinding binding;

    public ModViewHolder(View view, Function1<? super Integer, Unit> onClick) {
        super(view);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // id always holds the ID being looked up, so a failure can name the first view that is
        // missing.
        int id = R.id.buttonModItemDownload;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonModItemDownload);
        if (button != null) {
            id = R.id.imageViewModItemPicture;
            ShapeableImageView picture = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.imageViewModItemPicture);
            if (picture != null) {
                id = R.id.textViewModItemTitle;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.textViewModItemTitle);
                if (title != null) {
                    // The root view must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    binding = new ModItemBinding(layout, button, picture, title);
                    layout.setOnClickListener(new ModClickListener(onClick, this, 0));
                    // Android delivers a tap to the innermost clickable view, so a tap on the
                    // button runs only this listener and not the row's.
                    binding.buttonModItemDownload.setOnClickListener(new ModClickListener(onClick, this, 1));
                    return;
                }
            }
        }
        // Only reached after a lookup returns null. For example, if the button is found but the
        // picture is not, id is imageViewModItemPicture and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
