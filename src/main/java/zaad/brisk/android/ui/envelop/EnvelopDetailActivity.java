package zaad.brisk.android.ui.envelop;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.binding.EnvelopDetailBinding;
import app.dispatch.TaskDispatcher;
import app.network.ViewModelFactory;

import data.Resource;

import delivery.brisk.android.R;

import envelops.EnvelopDetailLoader;
import envelops.EnvelopsViewModel;

import javax.inject.Inject;

import zaad.brisk.android.models.EnvelopNotification;

/**
 * One envelope: its image, date and message. The inbox hands over the envelope it shows (extra
 * "ENVELOP_NOTIFICATION"), so it shows at once; the server's copy is then fetched by its id (extra
 * "ENVELOP_NOTIFICATION_ID"), which also marks it read.
 */
public final class EnvelopDetailActivity extends BaseActivity {

    @Inject
    public ViewModelFactory viewModelFactory;

    public EnvelopsViewModel viewModel;

    public EnvelopDetailBinding binding;

    @Override
    public final void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_envelop_detail);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EnvelopsViewModel.class);
        binding.setNotification((EnvelopNotification) getIntent().getSerializableExtra("ENVELOP_NOTIFICATION"));
        String id = getIntent().getStringExtra("ENVELOP_NOTIFICATION_ID");
        if (id != null) {
            MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
            BaseViewModel.launchIo(viewModel, new EnvelopDetailLoader(viewModel, id, liveData, null));
            liveData.observe(this, new TaskDispatcher(5, this));
        }
    }

    @Override
    public final BaseViewModel getBaseViewModel() {
        return viewModel;
    }
}
