/*
 * Shows provider selection as two tabs, favourites and all, inside a ViewPager, driven by a
 * ProviderViewModel scoped to the activity. onCreateView attaches the observers, builds the tabs,
 * then asks the view model for the provider list. A non-empty list triggers loading provider
 * details. The details choose the starting tab and are handed to each child tab. Empty results and
 * errors show a Snackbar, and changePage events jump to the all tab.
 */
package com.tortaro.barcelo.merchandise.entries.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentProviderBinding
import com.tortaro.barcelo.merchandise.entries.ViewPagerAdapter
import com.tortaro.barcelo.merchandise.entries.provider.fragment.FavProvidersFragment
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util

import kotlinx.coroutines.runBlocking

class ProviderFragment : Fragment() {

    private lateinit var binding: FragmentProviderBinding
    /**
     * activityViewModels ties the instance to the activity, so it outlives this fragment's view.
     */
    private val viewModel: ProviderViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentProviderBinding.inflate(layoutInflater)
        // Observers are attached before the request below starts, so its results reach live
        // handlers.
        setupObservables(binding)
        setupView(binding)
        viewModel.getListProvider()
        return binding.root
    }

    private fun setupView(binding: FragmentProviderBinding) {
        binding.tlProvider.setupWithViewPager(binding.vpProvider)
        val adapter = ViewPagerAdapter(childFragmentManager)
        // Favourites sits at index 0 and all at index 1; the currentItem values set later depend
        // on this order.
        adapter.addFrag(FavProvidersFragment.newInstance(true), getString(R.string.tab_favorites))
        adapter.addFrag(FavProvidersFragment.newInstance(false), getString(R.string.tab_all))
        binding.vpProvider.adapter = adapter
    }

    private fun setupObservables(binding: FragmentProviderBinding) {
        viewModel.loadingVisibility.observe(viewLifecycleOwner) { visibility ->
            binding.pbLoading.visibility = if (visibility) View.VISIBLE else View.GONE
        }

        viewModel.listProviderSuccess.observe(viewLifecycleOwner) { mProviderList ->
            if (mProviderList.isNotEmpty()) {
                // runBlocking gives a coroutine scope inside the plain observer and holds the main
                // thread until getDetailsProviders returns.
                runBlocking {
                    viewModel.getDetailsProviders()
                }
            } else
                context?.getString(R.string.error_unknow)?.let { msg ->
                    Snackbar.make(requireView(), msg, Snackbar.LENGTH_SHORT).show()
                }
        }

        viewModel.errorFail.observe(viewLifecycleOwner) { error ->
            context?.let { ctx ->
                error?.message?.let { msg ->
                    val finalMessage =
                        if (msg.isBlank())
                            // A blank server message falls back to text mapped from the code. For
                            // example, the repository's network failure sends an empty message
                            // with -1, so -1 is mapped.
                            Util.mapErrorHttpWithCode(ctx, error.code)
                        else
                            msg
                    Snackbar.make(binding.root, finalMessage, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.listDetailsProviders.observe(viewLifecycleOwner) { listDetails ->
            val listFav = listDetails.filter { it.isFavorite==true }
                // With at least one favourite the favourites tab opens; otherwise the all tab
                // opens.
                if (listFav.isNotEmpty())
                    binding.vpProvider.currentItem = 0
                else
                    binding.vpProvider.currentItem = 1

            // Every child fragment is cast to FavProvidersFragment and receives the view model's
            // provider list and in-progress providers.
            childFragmentManager.fragments.forEach {
                (it as FavProvidersFragment).setDataProvider(viewModel.providerList, viewModel.providersInCurse)
            }
        }

        viewModel.changePage.observe(viewLifecycleOwner){
            changePage(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is only updated when the hosting context implements ToolbarCallBack. Doing
        // it in onResume restores the title each time the fragment returns.
        val toolbarCallBack = requireContext() as? ToolbarCallBack
        toolbarCallBack?.updateToolbarState(
            ToolbarState(requireContext().getString(R.string.title_select_provider),
                icons = listOf(MenuEnum.BACK))
        )
    }

    private fun changePage(isChange: Boolean){
        // A false value leaves the current tab unchanged.
        if (isChange)
            binding.vpProvider.currentItem = 1
    }

}
