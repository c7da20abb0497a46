/*
 * Screen for one support ActionType. It shows the type's title and description, and it shows the
 * notify, call and comment buttons only when the type has an enabled action of the matching kind.
 * onCreate needs vmFactory to be injected already, which setUp does through getDependencies, and
 * type must be assigned before onViewCreated. Clicks are routed through ActionClickListener, and a
 * child activity that returns RESULT_OK finishes the host activity.
 */
package support.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import delivery.brisk.android.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.base.BaseActivity;
import app.base.BaseScreenFragment;
import app.dialogs.AppExtensionsKt;
import app.network.ViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import support.SupportViewModel;

import zaad.brisk.android.models.Action;
import zaad.brisk.android.models.ActionType;

public final class TicketTypeDetailFragment extends BaseScreenFragment {
    /**
     * Boxed so that an unset id can be told apart, and read through getOrderId, which rejects
     * null.
     */
    public Integer orderId;
    public SupportViewModel viewModel;
    public ViewModelFactory vmFactory;

    /**
     * Must be assigned before onViewCreated or any button click, since each of those readers
     * throws an uninitialized-property exception when it is null.
     */
    public ActionType type;

    /**
     * Cache of looked-up views keyed by resource id, filled by findCachedView and emptied when the
     * view is destroyed.
     */
    public final LinkedHashMap views = new LinkedHashMap();

    public TicketTypeDetailFragment() {
        super();
    }

    /**
     * Returns the id unboxed. The comment click compares it with -1 to mean no order.
     */
    public final int getOrderId() {
        Object value = this.orderId;
        if (value == null) {
            throw new IllegalStateException("Property orderId should be initialized before get.");
        } else {
            return ((Number) value).intValue();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity baseActivity = getBaseActivity();
        ViewModelFactory viewModelFactory = this.vmFactory;
        if (viewModelFactory != null) {
            // Scoping to the base activity lets other fragments of the same activity share this
            // SupportViewModel instance.
            this.viewModel = new ViewModelProvider(baseActivity, viewModelFactory).get(SupportViewModel.class);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
            throw null;
        }
    }

    @Override
    public final void clearCache() {
        this.views.clear();
    }

    @Override
    public final void setUp() {
        getDependencies().inject(this);
    }

    @Override
    public final void onScreenActive() {
        MaterialButton materialButton = (MaterialButton) findCachedView(R.id.btnComment);
        materialButton.setOnClickListener(new ActionClickListener(this, 0));
        ((MaterialButton) findCachedView(R.id.btnNotify)).setOnClickListener(new ActionClickListener(this, 1));
    }

    /**
     * Returns the cached view for id, or else looks it up in the root view and caches it. It
     * returns null when there is no root view or no such child, and a null is never cached, so a
     * later call tries again.
     */
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.views;
        Integer valueOf = Integer.valueOf(id);
        Object obj = linkedHashMap.get(valueOf);
        if (obj == null) {
            View view = getView();
            if (view != null) {
                obj = view.findViewById(id);
                if (obj != null) {
                    linkedHashMap.put(valueOf, obj);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return (View) obj;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code with RESULT_OK finishes the host activity.
        if (resultCode == Activity.RESULT_OK) {
            getBaseActivity().finish();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(R.layout.ticket_type_detail_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops every cached view, so lookups on a new layout do not return
        // views from the destroyed one.
        clearCache();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Action notifyAction;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each checkNotNullExpressionValue throws a NullPointerException when findCachedView
        // returns null, which happens when the layout lacks that id or the view is gone.
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        AppExtensionsKt.centerToolbarTitle(toolbar);
        ActionType actionType = this.type;
        Action callAction = null;
        if (actionType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        // The same first-match search runs three times, for NOTIFY, CALL and COMMENT, and each one
        // requires the action to be enabled.
        MaterialButton materialButton = (MaterialButton) findCachedView(R.id.btnNotify);
        Intrinsics.checkNotNullExpressionValue(materialButton, "btnNotify");
        List<Action> actions = actionType.getActions();
        if (actions != null) {
            Iterator<Action> it = actions.iterator();
            while (true) {
                if (it.hasNext()) {
                    notifyAction = it.next();
                    // A disabled NOTIFY action does not count, and the search goes on to a later
                    // enabled one.
                    if (notifyAction.getEnabled() && Intrinsics.areEqual(notifyAction.getType(), "NOTIFY")) {
                        break;
                    }
                } else {
                    notifyAction = null;
                    break;
                }
            }
        } else {
            notifyAction = null;
        }
        // A button shows only when an enabled action of its type
        // exists, and a null action list hides it.
        materialButton.setVisibility(notifyAction != null ? View.VISIBLE : View.GONE);
        MaterialButton materialButton2 = (MaterialButton) findCachedView(R.id.btnCall);
        Intrinsics.checkNotNullExpressionValue(materialButton2, "btnCall");
        List<Action> actions2 = actionType.getActions();
        if (actions2 != null) {
            Iterator<Action> it2 = actions2.iterator();
            while (true) {
                if (it2.hasNext()) {
                    callAction = it2.next();
                    if (callAction.getEnabled() && Intrinsics.areEqual(callAction.getType(), "CALL")) {
                        break;
                    }
                } else {
                    callAction = null;
                    break;
                }
            }
        }
        // callAction starts as null, so a null action list hides the call button.
        materialButton2.setVisibility(callAction != null ? View.VISIBLE : View.GONE);
        MaterialButton materialButton3 = (MaterialButton) findCachedView(R.id.btnComment);
        Intrinsics.checkNotNullExpressionValue(materialButton3, "btnComment");
        // As with callAction, obj3 stays null when the action list is null, which hides the
        // comment button.
        Object obj3 = null;
        List<Action> actions3 = actionType.getActions();
        if (actions3 != null) {
            Iterator<Action> it3 = actions3.iterator();
            while (true) {
                if (it3.hasNext()) {
                    obj3 = it3.next();
                    if (((Action) obj3).getEnabled() && Intrinsics.areEqual(((Action) obj3).getType(), "COMMENT")) {
                        break;
                    }
                } else {
                    obj3 = null;
                    break;
                }
            }
        }
        // For example, actions [CALL enabled, COMMENT disabled] show only btnCall and leave
        // btnNotify and btnComment GONE.
        materialButton3.setVisibility(obj3 != null ? View.VISIBLE : View.GONE);
        ((TextView) findCachedView(R.id.title)).setText(actionType.getTitle());
        ((TextView) findCachedView(R.id.message)).setText(actionType.getDescription());
    }
}
