/*
 * Success screen of the deletion flow. It plays the confetti animation and, three seconds later,
 * finishes the host activity with RESULT_OK, so the caller learns through the result code that the
 * account is gone.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentAccountDeletedBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.draviza.latergramme.mvvm.account.vm.DeleteAccountViewModel

@AndroidEntryPoint
class AccountDeletedFragment : Hilt_AccountDeletedFragment() {

    private lateinit var binding: FragmentAccountDeletedBinding

    private val viewModel: DeleteAccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountDeletedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the fragment's lifecycleScope. If the fragment is destroyed before
        // the 3000 ms delay ends, the coroutine is cancelled and the activity is not finished from
        // here.
        lifecycleScope.launch {
            binding.confettiAnimation.playAnimation()

            delay(3000)
            // After delay, finish the activity with a successful result
            activity?.let {
                // The empty Intent carries no extras, so the caller can rely only on the result
                // code.
                it.setResult(Activity.RESULT_OK, Intent())
                it.finish()
            }

        }
    }
}
