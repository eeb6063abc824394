/*
 * Base fragment that inflates a subclass-supplied view binding and keeps it in binding. Once the
 * view exists, it runs subclass setup in a fixed order: views are configured first, then
 * view-model observation starts.
 */
package com.evtenix.shopper.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class NewBaseFragment<VB : ViewBinding> : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = initBindingLayout(inflater)
        return binding.root
    }
    /**
     * Assigned only in onCreateView, so reading it earlier throws because it is lateinit.
     */
    protected lateinit var binding:VB

    abstract fun initBindingLayout(inflater: LayoutInflater):VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViews()
        observeViewModelChanges()
    }

    abstract fun configureViews()
    abstract fun observeViewModelChanges()
}
