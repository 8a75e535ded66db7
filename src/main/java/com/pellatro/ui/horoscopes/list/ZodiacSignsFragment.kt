/*
 * The fragment is its own adapter's listener, so every tap comes back here and is passed on to the
 * hosting activity through interface casts. Nothing is kept between taps, and the argument is read
 * again on each one.
 */
package com.pellatro.ui.horoscopes.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.pellatro.R
import com.pellatro.databinding.FragmentZodiacSignsBinding
import com.pellatro.model.horoscopes.HoroscopeType
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.ui.horoscopes.details.ZodiacSignDetailsFragment
import com.pellatro.ui.main.MainActivity

/**
 * All signs (navigation's fragment_zodiac_all, and the sign picker of the settings). Opened for a
 * horoscope period ("arg.horoscope.type", e.g. from a push), a tap opens that period's horoscope of
 * the sign; otherwise the host's [ZodiacSignsAdapter.ZodiacSignClickListener] gets the sign.
 */
class ZodiacSignsFragment : Fragment(), ZodiacSignsAdapter.ZodiacSignClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentZodiacSignsBinding.inflate(inflater, container, false)
        // With three columns, the twelve signs fill four rows.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        binding.recyclerView.adapter = ZodiacSignsAdapter(this)
        return binding.root
    }

    override fun onResume() {
        // Only a MainActivity host is told of the resume; under any other host the cast gives null
        // and nothing happens.
        super.onResume()
        (activity as? MainActivity)?.onFragmentResumed(R.id.nav_horoscope, getString(R.string.horoscope), false, true)
    }

    override fun onSignClick(zodiacSign: ZodiacSign) {
        // Read on every tap; when there are no arguments, getByText receives null.
        val type = HoroscopeType.getByText(arguments?.getString(ARG_HOROSCOPE_TYPE))
        val typeListener = activity as? ZodiacSignDetailsFragment.OnHoroscopeTypeSelectedListener
        // Both are needed: a type without a listening host, or a host without a type, falls
        // through to the plain sign click.
        if (type != null && typeListener != null) {
            typeListener.onHoroscopeTypeSelected(zodiacSign, type, 0)
        } else {
            (activity as? ZodiacSignsAdapter.ZodiacSignClickListener)?.onSignClick(zodiacSign)
        }
    }

    private companion object {
        const val ARG_HOROSCOPE_TYPE = "arg.horoscope.type"
        const val COLUMNS = 3
    }
}
