/*
 * Account screen fragment that binds its inflated layout through data binding and attaches a
 * NavigationClickListener to the delete button. setUp runs dependency injection on this fragment,
 * and onCreate obtains a WalletViewModel from viewModelFactory, so that field has to be set by
 * then. When the screen becomes active it observes the base activity's me state with a
 * TaskDispatcher.
 */
package zaad.brisk.android.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseScreenFragment;
import app.base.NavigationClickListener;
import app.binding.UserCardBinding;
import delivery.brisk.android.R;
import app.network.ViewModelFactory;
import app.dispatch.TaskDispatcher;
import app.wallet.WalletViewModel;

import java.util.LinkedHashMap;

public final class MyAccountFragment extends BaseScreenFragment {

    public UserCardBinding binding;
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public ViewModelFactory viewModelFactory;

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new ViewModelProvider(this, viewModelFactory).get(WalletViewModel.class);
    }

    @Override
    public final void setUp() {
        getDependencies().inject(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binds to the view that onCreateView already inflated instead of inflating again, and
        // keeps the binding in a field.
        UserCardBinding bind = DataBindingUtil.bind(view);
        this.binding = bind;
        bind.deleteButton.setOnClickListener(new NavigationClickListener(5, this));
    }

    @Override
    public final void onScreenActive() {
        // Passing this fragment as lifecycle owner ties the observation to the fragment's
        // lifecycle, so updates stop when it is destroyed.
        getBaseActivity().getMeState().observe(this, new TaskDispatcher(1, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.my_account_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
