package me.draviza.latergramme.mvvm.linkinbio.setting.view

import androidx.fragment.app.Fragment
import me.draviza.latergramme.R

/**
 * Last setup step, shown once the page is enabled; the host's next button closes the setup.
 */
class LinkinBioCompleteFragment : Fragment(R.layout.fragment_linkinbio_complete)
