package com.ixteto.nflfootball.ui

import android.os.Bundle
import android.support.v4.app.Fragment

/**
 * setupComponent runs when the fragment is created, so the presenter is injected before loadData
 * uses it.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
    }

    abstract fun setupComponent()

    /**
     * Call no earlier than onCreate, because setupComponent injects the presenter there.
     */
    abstract fun loadData()
}
