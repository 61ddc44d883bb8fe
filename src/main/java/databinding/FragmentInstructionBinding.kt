package databinding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

class FragmentInstructionBinding(
    private val rootView: ConstraintLayout,
    val buttonNext: MaterialButton,
    val imageViewInstruction: ImageView,
    val imageViewInstructionCancel: ImageView,
    val scrollViewInstructionDescription: ScrollView,
    val textViewInstruction: TextView,
    val textViewInstructionDescription: TextView,
    val textViewInstructionHeader: TextView,
    val textViewInstructionIndicator: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
