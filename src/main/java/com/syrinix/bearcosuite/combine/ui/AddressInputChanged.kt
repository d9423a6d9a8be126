package com.syrinix.bearcosuite.combine.ui

import com.syrinix.bearcosuite.combine.viewmodel.CombineViewModel

/**
 * Forwards edits of the new-address input to the view model.
 */
internal class AddressInputChanged(
    private val viewModel: CombineViewModel,
) : (String) -> Unit {
    /**
     * Every edit is passed on unchanged; nothing is trimmed or validated here.
     */
    override fun invoke(address: String) = viewModel.onNewAddressInputChanged(address)
}
