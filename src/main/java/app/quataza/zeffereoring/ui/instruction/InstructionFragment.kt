/*
 * A screen showing the first step of an instruction sequence, acting as its own InstructionView
 * for an InstructionPresenter that onCreate builds with an instruction subcomponent. onCreateView
 * binds eight required child views and throws if any is missing. onViewCreated then fills the
 * header, description, step indicator and next label through presenter.view, which is this
 * fragment, so those calls land in the show methods below and depend on binding being set. Two
 * InstructionButtonListener instances, told apart by an integer, handle the cancel image and the
 * next button.
 */
package app.quataza.zeffereoring.ui.instruction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.quataza.zeffereoring.App
import com.google.android.material.button.MaterialButton
import dagger.internal.Preconditions
import databinding.FragmentInstructionBinding
import di.DaggerAppComponent
import instruction.InstructionButtonListener
import instruction.InstructionComponent
import instruction.InstructionPresenter
import instruction.InstructionView
import micraft.jailbreak.R

class InstructionFragment : Fragment(), InstructionView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreate to the instruction subcomponent; reading it earlier throws.
     */
    lateinit var component: InstructionComponent

    lateinit var presenter: InstructionPresenter

    /**
     * Assigned only in onCreateView; every show method writes through it.
     */
    lateinit var binding: FragmentInstructionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException unless the application is App with a DaggerAppComponent.
        val appComponent = (requireActivity().application as App).appComponent as DaggerAppComponent

        val instructionSubcomponent = appComponent.InstructionSubcomponent(null)
        component = instructionSubcomponent
        // The view must be assigned before checkBuilderRequirement and before the presenter is built
        // from it.
        instructionSubcomponent.view = this
        Preconditions.checkBuilderRequirement(this, InstructionView::class.java)

        // The presenter is built from the subcomponent's view, which was just set to this
        // fragment.
        this.presenter = InstructionPresenter(instructionSubcomponent.view)
    }

    /**
     * The eight children are looked up in order, with id tracking the current one, so the
     * exception names the first missing view; if textViewInstructionHeader is absent, the message
     * gives that resource name. The view is inflated without a parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_instruction, null, false)

        var id = R.id.buttonNext

        val buttonNext = ViewBindings.findChildViewById(v, id) as MaterialButton?

        if (buttonNext != null) {
            id = R.id.imageViewInstruction

            val imageViewInstruction = ViewBindings.findChildViewById(v, id) as ImageView?

            if (imageViewInstruction != null) {
                id = R.id.imageViewInstructionCancel

                val imageViewInstructionCancel = ViewBindings.findChildViewById(v, id) as ImageView?

                if (imageViewInstructionCancel != null) {
                    id = R.id.scrollViewInstructionDescription

                    val scrollViewInstructionDescription = ViewBindings.findChildViewById(v, id) as ScrollView?

                    if (scrollViewInstructionDescription != null) {
                        id = R.id.textViewInstruction

                        val textViewInstruction = ViewBindings.findChildViewById(v, id) as TextView?

                        if (textViewInstruction != null) {
                            id = R.id.textViewInstructionDescription

                            val textViewInstructionDescription = ViewBindings.findChildViewById(v, id) as TextView?

                            if (textViewInstructionDescription != null) {
                                id = R.id.textViewInstructionHeader

                                val textViewInstructionHeader = ViewBindings.findChildViewById(v, id) as TextView?

                                if (textViewInstructionHeader != null) {
                                    id = R.id.textViewInstructionIndicator

                                    val textViewInstructionIndicator = ViewBindings.findChildViewById(v, id) as TextView?

                                    if (textViewInstructionIndicator != null) {
                                         // The root must be a ConstraintLayout or this cast
                                         // throws.
                                         binding = FragmentInstructionBinding(
                                             v as ConstraintLayout,
                                             buttonNext,
                                             imageViewInstruction,
                                             imageViewInstructionCancel,
                                             scrollViewInstructionDescription,
                                             textViewInstruction,
                                             textViewInstructionDescription,
                                             textViewInstructionHeader,
                                             textViewInstructionIndicator
                                         )

                                        return v
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The indicator format gets presenter.index and the total 3 as arguments; with a format of
        // "%d/%d" and an index of 1, the result would be "1/3".
        val indicator = String.format(
                presenter.view.provideContext().getString(R.string.indicator),
                presenter.index, 3)

        // Header and description use the strings numbered 1, matching the first step shown on
        // entry.
        presenter.view.showHeader(presenter.view.provideContext().getString(R.string.instruction_header_1))

        presenter.view.showDescription(presenter.view.provideContext().getString(R.string.instruction_description_1))

        presenter.view.showIndicator(indicator)

        presenter.view.showNextLabel(presenter.view.provideContext().getString(R.string.next))

        // The cancel image gets a listener built with 1 and the next button one built with 0, so
        // that number is what separates the two actions.
        binding.imageViewInstructionCancel.setOnClickListener(InstructionButtonListener(this, 1))

        binding.buttonNext.setOnClickListener(InstructionButtonListener(this, 0))
    }

    /**
     * Each show method writes its text straight into the matching bound view.
     */
    override fun showDescription(text: String) {
        binding.textViewInstructionDescription.setText(text)
    }

    override fun showIndicator(text: String) {
        binding.textViewInstructionIndicator.setText(text)
    }

    override fun showHeader(text: String) {
        binding.textViewInstructionHeader.setText(text)
    }

    override fun showNextLabel(text: String) {
        // setText on the MaterialButton changes the next button's label.
        binding.buttonNext.setText(text)
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached.
     */
    override fun provideContext(): Context {
        return requireContext()
    }

    /**
     * The controller is found again on each read.
     */
    override val navController: NavController
        get() = findNavController()
}
