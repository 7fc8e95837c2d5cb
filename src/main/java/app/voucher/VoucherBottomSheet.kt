/*
 * Bottom sheet listing vouchers given as name and URL pairs. setVouchers wraps each pair in a
 * VoucherItem whose click forwards its URL to onUrlClick, then passes the items to itemAdapter.
 * onViewCreated sets the list view's adapter, built around itemAdapter, with a vertical linear
 * layout.
 */
package app.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import fn.e_2
import fn.o_2

import ru.belrolia.iwayapp.databinding.VoucherBottomSheetBinding

import xm.d_2
import xm.l_2

import ym.a_2

class VoucherBottomSheet : BottomSheetDialogFragment() {

    private val binding: VoucherBottomSheetBinding by o_2.e(this, VoucherBottomSheetBinding::class.java, e_2.INFLATE)
    private val itemAdapter = l_2()
    /**
     * Defaults to a no-op, so taps before a callback is assigned do nothing.
     */
    var onUrlClick: ((String) -> Unit) = {}

    fun setVouchers(pairs: List<Pair<String, String>>) {
        itemAdapter.Y(pairs.map {
            VoucherItem(it.first, it.second).apply {
                // The lambda reads onUrlClick when tapped, not when created, so a callback
                // assigned after setVouchers still gets the URL.
                onClick = { url -> onUrlClick.invoke(url) }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val manager = LinearLayoutManager(context)
        binding.voucherListView.apply {
            adapter = d_2().also { a_2.b(it, itemAdapter) }
            layoutManager = manager
        }
    }

}
