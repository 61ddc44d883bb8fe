package modlist

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import micraft.jailbreak.R

/**
 * Opens the instruction screen.
 */
class InfoClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.findNavController().navigate(R.id.instructionFragment)
}
