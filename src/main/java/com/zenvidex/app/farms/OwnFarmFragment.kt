/*
 * Shows a static own-farm page whose txtLink text view carries clickable links.
 */
package com.zenvidex.app.farms

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvidex.app.R

class OwnFarmFragment : Fragment() {

    private var txtLink:TextView?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_own_farm, container, false)
        txtLink = view.findViewById(R.id.txtLink)
        // LinkMovementMethod makes taps on link spans in the text open them; without it the links
        // render but do nothing.
        txtLink?.movementMethod  = LinkMovementMethod.getInstance()
        return view

    }
}
