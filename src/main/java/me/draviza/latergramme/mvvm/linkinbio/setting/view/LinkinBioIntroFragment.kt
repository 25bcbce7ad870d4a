package me.draviza.latergramme.mvvm.linkinbio.setting.view

import androidx.fragment.app.Fragment
import me.draviza.latergramme.R

/**
 * First setup step: tells what the link-in-bio page is; the host's next button moves on.
 */
class LinkinBioIntroFragment : Fragment(R.layout.fragment_linkinbio_intro)
