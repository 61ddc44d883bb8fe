/*
 * Runs a splash screen whose progress comes from a simulated load rather than real work. onCreate
 * checks the application's component and creates the LoadingImitator, onCreateView inflates the
 * layout and builds the binding from its views, and onViewCreated starts the imitation with 4000L,
 * passing this fragment to ProgressListener and FinishListener. Both fields are lateinit, so they
 * must be set in onCreate and onCreateView before onViewCreated reads them, an order the fragment
 * lifecycle keeps.
 */
package app.quataza.zeffereoring.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.quataza.zeffereoring.App
import databinding.FragmentSplashBinding
import listeners.FinishListener
import listeners.ProgressListener
import micraft.jailbreak.R
import app.tools.LoadingImitator

import java.util.Objects

class SplashFragment : Fragment() {
    lateinit var binding: FragmentSplashBinding
    lateinit var loadingImitator: LoadingImitator


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast with NullPointerException if the application's component is not set, and with
        // ClassCastException if the application is not an App; the returned value is discarded.
        Objects.requireNonNull((requireActivity().application as App).appComponent)
        loadingImitator = LoadingImitator()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is passed, so the container is not used and the view is not attached here; the
        // fragment attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_splash, null, false)
        // Each required view is looked up by ID, and a missing one throws NullPointerException
        // with that ID's resource name, so layout mismatches surface when the view is created.
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBarSplash)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBarSplash))
        val textViewMoto1 = view.findViewById<TextView>(R.id.textViewMoto1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewMoto1))
        val textViewMoto2 = view.findViewById<TextView>(R.id.textViewMoto2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewMoto2))
        val textViewMoto3 = view.findViewById<TextView>(R.id.textViewMoto3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewMoto3))
        val textViewMoto4 = view.findViewById<TextView>(R.id.textViewMoto4)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewMoto4))
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = FragmentSplashBinding(
            view as ConstraintLayout, progressBar, textViewMoto1,
            textViewMoto2, textViewMoto3, textViewMoto4
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingImitator.imitateLoading(
            4000L,
            onProgress = ProgressListener(this),
            onFinished = FinishListener(this)
        )
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
