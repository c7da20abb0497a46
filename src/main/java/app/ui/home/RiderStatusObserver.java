/*
 * Observes values for OrdersFragment and picks its behaviour from kind: kind 0 handles the
 * Resource result of a rider status change request, and any other kind handles a new UserInfo
 * value. Both paths read the rider status switch, plus the captain's readyToWork and working
 * status. They then show or hide the loader, set toasts and header styling, and start or stop
 * location tracking through the base activity's location manager controller. The controller's
 * statusChangeRequested flag links the two paths: a successful request sets it when the switch is
 * on, and the user-info path reads it to decide whether a not-ready rider is shown as busy.
 */
package app.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.base.BaseViewModel;
import app.dialogs.AppExtensionsKt;
import delivery.brisk.android.R;
import data.Resource;

import zaad.brisk.android.models.Captain;
import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.models.WorkingStatus;
import zaad.brisk.android.ui.common.LocationInfoActivity;
import zaad.brisk.android.ui.home.OrdersFragment;

/**
 * The value given to onChanged must match kind: a Resource for 0 and a UserInfo or null otherwise.
 * Any other type makes the cast throw ClassCastException.
 */
public final class RiderStatusObserver implements Observer {
    /**
     * 0 selects the status-change result branch; every other value falls to the default user-info
     * branch.
     */
    public final int kind;
    public final OrdersFragment fragment;

    public RiderStatusObserver(OrdersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OrdersFragment fragment = this.fragment;
        // These defaults are kept when data is missing: a null currentStatus counts as not BUSY,
        // and a false readyToWorkChecked leaves the switch off.
        WorkingStatus currentStatus = null;
        boolean readyToWorkChecked = false;
        switch (this.kind) {
            case 0:
                {
                    // Result of a rider status change request
                    Resource resource = (Resource) obj;
                    // ERROR restores the switch, SUCCESS applies the change and LOADING shows the loader.
                    // Any other value is ignored.
                    int status = resource.status;
                    // The nested checks order the cases as ERROR first, then SUCCESS, then
                    // LOADING.
                    if (status != Resource.Status.ERROR) {
                        if (status != Resource.Status.SUCCESS) {
                            if (status == Resource.Status.LOADING) {
                                fragment.getBaseActivity().showLoading();
                            }
                        } else {
                            // Hides the loader shown during LOADING, then asks the activity to
                            // reload the user info.
                            fragment.getBaseActivity().dismissLoading();
                            fragment.getBaseActivity().updateMe();

                            // True only when the switch is off and the stored working status is
                            // BUSY. For example, switch off with BUSY gives the busy toast, while
                            // switch on, or status FREE or null, gives the generic changed toast.
                            boolean busyAndNotReady = false;
                            if (!((SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus)).isChecked()) {
                                UserInfo userInfo1 = fragment.getBaseActivity().getMeState().getValue();
                                Captain captain1;
                                WorkingStatus workingStatus1;
                                if (userInfo1 != null && (captain1 = userInfo1.getCaptain()) != null) {
                                    workingStatus1 = captain1.getWorkingStatus();
                                } else {
                                    workingStatus1 = null;
                                }
                                busyAndNotReady = workingStatus1 == WorkingStatus.BUSY;
                            }
                            if (busyAndNotReady) {
                                Context context1 = fragment.getContext();
                                if (context1 != null) {
                                    AppExtensionsKt.showToastResource(context1, R.string.busyCaptainNotReadyToastString);
                                }
                            } else {
                                Context context2 = fragment.getContext();
                                if (context2 != null) {
                                    AppExtensionsKt.showToastResource(context2, R.string.riderStatusChangedToastString);
                                }
                            }

                            // The flag is only ever set here, never cleared. The default branch
                            // reads it to pick the busy-but-not-ready display.
                            if (((SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus)).isChecked()) {
                                fragment.getBaseActivity().getLocationManagerController().statusChangeRequested = true;
                            }

                            // Switch on starts tracking. Switch off with a BUSY rider still keeps
                            // tracking. Switch off with any other status, including null, stops
                            // updates and releases the location.
                            if (!((SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus)).isChecked()) {
                                UserInfo userInfo2 = fragment.getBaseActivity().getMeState().getValue();
                                Captain captain2;
                                WorkingStatus workingStatus2;
                                if (userInfo2 != null && (captain2 = userInfo2.getCaptain()) != null) {
                                    workingStatus2 = captain2.getWorkingStatus();
                                } else {
                                    workingStatus2 = null;
                                }
                                if (workingStatus2 != WorkingStatus.BUSY) {
                                    fragment.getBaseActivity().getLocationManagerController().stopLocationUpdates();
                                    fragment.getBaseActivity().getLocationManagerController().releaseLocation();
                                } else {
                                    fragment.getBaseActivity().getLocationManagerController().startLocationUpdates();
                                    fragment.getBaseActivity().getLocationManagerController().acquireLocation();
                                }
                            } else {
                                fragment.getBaseActivity().getLocationManagerController().startLocationUpdates();
                                fragment.getBaseActivity().getLocationManagerController().acquireLocation();
                            }

                            // After a successful change, the device update runs through the view
                            // model's launchIo helper with a new UpdateDeviceContinuation.
                            HomeViewModel homeViewModel = fragment.viewModel;
                            BaseViewModel.launchIo(homeViewModel, new UpdateDeviceContinuation(homeViewModel, null));
                        }
                    } else {
                        // Request failed: restore the switch to the stored state
                        SwitchCompat swRiderStatus = (SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus);
                        // A missing user info, captain or readyToWork value leaves
                        // readyToWorkChecked false, so the switch is turned off.
                        UserInfo userInfo3 = fragment.getBaseActivity().getMeState().getValue();
                        if (userInfo3 != null) {
                            Captain captain = userInfo3.getCaptain();
                            if (captain != null) {
                                Boolean readyToWork = captain.getReadyToWork();
                                if (readyToWork != null) {
                                    readyToWorkChecked = readyToWork;
                                }
                            }
                        }
                        swRiderStatus.setChecked(readyToWorkChecked);
                        fragment.getBaseActivity().dismissLoading();
                        Context context = fragment.getContext();
                        if (context != null) {
                            // The server's message is preferred. The error_on_changing_status
                            // string is used only when it is null.
                            String message = resource.message;
                            if (message == null) {
                                message = fragment.getString(R.string.error_on_changing_status);
                            }
                            AppExtensionsKt.showToastText(context, message);
                        }
                    }
                    // Returns so the kind 0 case never runs into the default branch.
                    return;
                }

            default:
                {
                    // Updated user info: refresh switch, header and location tracking
                    UserInfo info = (UserInfo) obj;
                    // The switch is unchecked unless readyToWork is present and true. A null info,
                    // captain or readyToWork all give false.
                    SwitchCompat swRiderStatus = (SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus);
                    Captain captain;
                    Boolean readyToWork;
                    boolean checked;
                    if (info != null && (captain = info.getCaptain()) != null
                            && (readyToWork = captain.getReadyToWork()) != null) {
                        checked = readyToWork;
                    } else {
                        checked = false;
                    }
                    swRiderStatus.setChecked(checked);

                    Captain captain1;
                    Boolean readyToWork1;
                    if (info != null && (captain1 = info.getCaptain()) != null) {
                        readyToWork1 = captain1.getReadyToWork();
                    } else {
                        readyToWork1 = null;
                    }

                    // There are three outcomes. TRUE shows the active text and colours, and FALSE
                    // goes through the busy checks below. A null readyToWork changes neither the
                    // text nor the colours.
                    if (Boolean.TRUE.equals(readyToWork1)) {
                        ((TextView) fragment.findViewCached(R.id.tvStatusDescription))
                                .setText(fragment.getString(R.string.riderActiveStatusString));
                        // The text is set whatever the context, but each colour needs a context. A
                        // detached fragment therefore gets new text with its old colours.
                        Context cardContext = fragment.getContext();
                        if (cardContext != null) {
                            int cardColor = ContextCompat.getColor(cardContext, R.color.captainActiveCardColor);
                            ((CardView) fragment.findViewCached(R.id.header)).setCardBackgroundColor(cardColor);
                        }
                        Context tintContext = fragment.getContext();
                        if (tintContext != null) {
                            int tintColor = ContextCompat.getColor(tintContext, R.color.captainActiveTintColor);
                            ((SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus)).getThumbDrawable().setTint(tintColor);
                        }
                    } else if (Boolean.FALSE.equals(readyToWork1)) {
                        // With readyToWork FALSE the captain is present, so only the working
                        // status can be null here.
                        Captain captain2;
                        WorkingStatus workingStatus;
                        if (info != null && (captain2 = info.getCaptain()) != null) {
                            workingStatus = captain2.getWorkingStatus();
                        } else {
                            workingStatus = null;
                        }
                        // The busy text is used only when the status is not FREE and a status
                        // change was requested. BUSY with the flag set gives busy styling, and
                        // FREE or an unset flag gives the inactive styling. A status that is
                        // neither FREE nor BUSY, such as null, with the flag set leaves the header
                        // unchanged.
                        if (workingStatus != WorkingStatus.FREE
                                && fragment.getBaseActivity().getLocationManagerController().statusChangeRequested) {
                            Captain captain3;
                            WorkingStatus workingStatus1;
                            if (info != null && (captain3 = info.getCaptain()) != null) {
                                workingStatus1 = captain3.getWorkingStatus();
                            } else {
                                workingStatus1 = null;
                            }
                            if (workingStatus1 == WorkingStatus.BUSY) {
                                ((TextView) fragment.findViewCached(R.id.tvStatusDescription))
                                        .setText(fragment.getString(R.string.busyCaptainNotReadyStatusString));
                                Context cardContext = fragment.getContext();
                                if (cardContext != null) {
                                    // The busy display reuses the active card colour and uses its
                                    // own thumb tint.
                                    int cardColor = ContextCompat.getColor(cardContext, R.color.captainActiveCardColor);
                                    ((CardView) fragment.findViewCached(R.id.header)).setCardBackgroundColor(cardColor);
                                }
                                Context tintContext = fragment.getContext();
                                if (tintContext != null) {
                                    int tintColor = ContextCompat.getColor(tintContext, R.color.busyCaptainNotReadyTintColor);
                                    ((SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus)).getThumbDrawable().setTint(tintColor);
                                }
                            }
                        } else {
                            ((TextView) fragment.findViewCached(R.id.tvStatusDescription))
                                    .setText(fragment.getString(R.string.riderInActiveStatusString));
                            // Inactive styling covers a FREE rider and any not-ready rider for
                            // whom no status change was requested.
                            Context cardContext = fragment.getContext();
                            if (cardContext != null) {
                                int cardColor = ContextCompat.getColor(cardContext, R.color.captainInactiveCardColor);
                                ((CardView) fragment.findViewCached(R.id.header)).setCardBackgroundColor(cardColor);
                            }
                            Context tintContext = fragment.getContext();
                            if (tintContext != null) {
                                int tintColor = ContextCompat.getColor(tintContext, R.color.captainInactiveTintColor);
                                ((SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus)).getThumbDrawable().setTint(tintColor);
                            }
                        }
                    }

                    // The switch reflects the setChecked call above. When it is off and the rider
                    // is not BUSY, tracking stops and the method returns, so no permission check
                    // or LocationInfoActivity launch happens.
                    if (!((SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus)).isChecked()) {
                        if (info != null) {
                            Captain captain2 = info.getCaptain();
                            if (captain2 != null) {
                                currentStatus = captain2.getWorkingStatus();
                            }
                        }
                        // A null info or captain leaves currentStatus null, which is not BUSY and
                        // so stops tracking.
                        if (currentStatus != WorkingStatus.BUSY) {
                            fragment.getBaseActivity().getLocationManagerController().stopLocationUpdates();
                            fragment.getBaseActivity().getLocationManagerController().releaseLocation();
                            return;
                        }
                    }

                    // Without an attached context, nothing further happens and tracking stays as
                    // it was.
                    Context context = fragment.getContext();
                    if (context != null) {
                        // A granted permission starts tracking. Otherwise it opens
                        // LocationInfoActivity instead. A BUSY rider with the switch off also
                        // reaches this point.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            fragment.getBaseActivity().getLocationManagerController().startLocationUpdates();
                            fragment.getBaseActivity().getLocationManagerController().acquireLocation();
                        } else {
                            // No location permission yet: ask for it and keep the rider offline
                            Intent intent = new Intent(fragment.getContext(), LocationInfoActivity.class);
                            // The extra is set to false here because this launch comes from the
                            // orders screen.
                            intent.putExtra("isFromLogin", false);
                            // The result comes back to the fragment under request code 1001.
                            fragment.startActivityForResult(intent, 1001);
                            ((SwitchMaterial) fragment.findViewCached(R.id.swRiderStatus)).setChecked(false);
                        }
                    }
                    // Ends the default branch. Both branches return explicitly, so nothing runs
                    // after the switch.
                    return;
                }
        }
    }
}
