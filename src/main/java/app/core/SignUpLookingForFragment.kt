/*
 * Runs the sign-up step for choosing who the user is looking for. onCreateView inflates
 * SignUpBinding, and onViewCreated disables the continue button, logs the page view, sets the
 * button label, then attaches a GenderRadioListener to rgLook and a debounced ActionDispatcher3 to
 * the button.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import meow.world.hello.R

class SignUpLookingForFragment : BaseSignUpFragment() {

    companion object

    /**
     * Starts null; nothing in this class assigns it.
     */
    var selectedLookingFor: String? = null

    lateinit var binding: SignUpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewBinding = SignUpBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueBtn.setButtonEnabled(false)

        AppState.track.trackPageViewByName("p_choose_sex_orientation")

        binding.continueBtn.setDefaultTv(R.string.DRAMERO_CONFIRM)
        val genderRadioListener = GenderRadioListener(this)
        binding.rgLook.setOnCheckedChangeListener(genderRadioListener)
        ViewHelper.setDebouncedClickListener(
            binding.continueBtn,
            ActionDispatcher3(this, 0),
            null,
        )
    }
}
