/*
 * Shows one withdrawal passed in through the intent. onCreate binds it to the item layout, hides
 * its icon, attaches a WithdrawHistoryAdapter, and wires the toolbar and action button to
 * WithdrawDetailClickListener codes 0 and 1. It then calls loadTransaction, which starts
 * FetchTransactionDetailCoroutine through BaseViewModel.launchIo with a fresh LiveData and
 * observes that LiveData with WithdrawDetailObserver.
 */
package zaad.brisk.android.ui.withdraw

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.BaseViewModel
import data.Resource
import app.binding.BaseWithdrawListBinding
import delivery.brisk.android.R
import javax.inject.Inject
import app.network.ViewModelFactory
import app.withdraw.FetchTransactionDetailCoroutine
import withdraw.WithdrawDetailObserver
import withdraw.WithdrawHistoryAdapter
import app.withdraw.WithDrawHistoryViewModel
import app.withdraw.WithdrawDetailClickListener
import zaad.brisk.android.models.WithdrawTransaction

class WithdrawDetailActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * No view model is given to the base class, though this screen keeps its own in viewModel.
     */
    override val baseViewModel: BaseViewModel?
        get() = null

    override fun initViews() {
        activityComponent.inject(this)
    }

    lateinit var viewModel: WithDrawHistoryViewModel
    lateinit var binding: BaseWithdrawListBinding
    lateinit var withdraw: WithdrawTransaction
    val adapter = WithdrawHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_detail)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WithDrawHistoryViewModel::class.java)
        // A missing extra, or one of another type, makes this cast throw, so callers must store a
        // WithdrawTransaction under "withdraw_HISTORY".
        withdraw = intent.getSerializableExtra("withdraw_HISTORY") as WithdrawTransaction
        binding.itemBinding.setTransaction(withdraw)
        binding.itemBinding.iconImage.isVisible = false
        binding.itemsView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener(
            WithdrawDetailClickListener(this, 0)
        )
        binding.itemBinding.actionButton.setOnClickListener(
            WithdrawDetailClickListener(this, 1)
        )
        loadTransaction()
    }

    fun loadTransaction() {
        val id = withdraw.id
        // With a null id, nothing is fetched and no observer is attached.
        if (id != null) {
            // Starts out holding a Resource built from 2 and "loading", which the observer
            // receives first once it becomes active.
            val result = MutableLiveData(Resource<WithdrawTransaction>(2, "loading"))
            BaseViewModel.launchIo(viewModel,
                FetchTransactionDetailCoroutine(
                    viewModel,
                    id,
                    result,
                    null
                )
            )
            // Observing after the launch still works, because LiveData keeps its latest value and
            // hands it to the observer when it becomes active.
            result.observe(
                this,
                WithdrawDetailObserver(this, 1)
            )
        }
    }
}
