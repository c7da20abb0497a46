/*
 * Routes callbacks from several sources to screen-specific handlers: RxJava values, LiveData
 * updates, swipe-to-refresh gestures and a Play Services task continuation. Each instance holds a
 * kind number and a target object. Every method switches on kind, casts target to the matching
 * screen or service, and casts the incoming value to the type that branch expects. Most onChanged
 * branches read a resource's status to toggle loading indicators, fill adapters or show messages.
 * onRefresh branches reset paging counters and call the target's loader, and these resets pair
 * with onChanged's paging branch, which replaces items on page 0 and appends on later pages.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging

import delivery.brisk.android.R

import app.base.BaseActivity

import io.reactivex.functions.Consumer

import io.reactivex.subjects.PublishSubject

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import ua.naiksoftware.stomp.dto.StompMessage

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import keyboard.KeyboardHelper

import app.bank.BankSelectionDialogFragment

import support.ui.TicketTypeDetailFragment

import app.ui.home.ActiveOrdersFragment



import app.orders.ui.ViewClickListener
import app.orders.ui.DeleteAccountDialog
import app.orders.ui.ProcessedOrderDetailFragment

import app.auth.AuthViewModel

import app.ui.adapters.RootsAdapter

import app.dialogs.saveDeviceInfo
import app.dialogs.showAlertDialog
import app.dialogs.showSnackbar
import app.dialogs.showToastText

import app.withdraw.WithdrawDialogFragment

import zaad.brisk.android.MyFirebaseMessagingService
import zaad.brisk.android.models.Allocation
import zaad.brisk.android.models.DeviceInfo
import zaad.brisk.android.models.EnvelopNotification
import zaad.brisk.android.models.Order
import zaad.brisk.android.models.ReferralResponse
import zaad.brisk.android.models.UserInfo
import zaad.brisk.android.ui.HomeActivity
import zaad.brisk.android.ui.about.MyAccountFragment
import zaad.brisk.android.ui.changePassword.ChangePasswordActivity
import zaad.brisk.android.ui.envelop.EnvelopDetailActivity
import zaad.brisk.android.ui.envelop.EnvelopsListingActivity
import zaad.brisk.android.ui.onboarding.SignUpActivity
import zaad.brisk.android.ui.orders.OrderHistoryFragment
import zaad.brisk.android.ui.orders.ProcessOrderActivity
import zaad.brisk.android.ui.referralProgram.ReferYourFriendFragment
import zaad.brisk.android.ui.splash.SplashActivity
import zaad.brisk.android.ui.support.AddSupportTicketActivity
import zaad.brisk.android.ui.support.SupportFragment
import zaad.brisk.android.ui.wallet.WalletFragment
import zaad.brisk.android.ui.withdraw.WithDrawHistoryFragment

/**
 * Star-projected aliases let each branch cast a LiveData value to the generic resource and
 * response types without naming their type arguments; the data and items pulled out of them are
 * then cast again per branch.
 */
private typealias Resource = data.Resource<*>
private typealias ListResponse = app.network.ApiResponse<*>

public final
/**
 * One class serves many callback interfaces. `kind` picks the branch, and `target` must be the
 * type that branch casts to, or a ClassCastException is thrown. The same number means different
 * things in different methods; 16, for example, is the envelope list's refresh in onRefresh but the
 * withdrawal result in onChanged.
 */
class TaskDispatcher(
	val kind: Int,
	val target: Any) : Continuation<Any?, Any?>,
								Consumer<Any?>,
								SwipeRefreshLayout.OnRefreshListener,
								Observer<Any?> {

	/**
	 * Kind 14 forwards each value, which must be a StompMessage, into the PublishSubject target so
	 * its subscribers receive it. Every other kind treats target as the messaging service and
	 * value as DeviceInfo, and stores it through the service's prefs. A value of another type
	 * throws ClassCastException before anything is emitted or saved.
	 */
	override
	fun accept(value: Any?) {
		when (kind) {
			14 -> {
				var listener = target as PublishSubject<Any?>
				listener.onNext(value as StompMessage)
			}
			else -> {
				var service = target as MyFirebaseMessagingService
				var info = value as DeviceInfo
				service.prefs.saveDeviceInfo(info)
			}
		}
	}

	// status: 0 = error, 1 = success, 2 = loading
	override fun onChanged(value: Any?) {
		// Every branch casts value before touching the UI, so an unexpected type fails at once.
		// Branches compare status with the integers listed above, except kind 0, which compares
		// with the SUCCESS enum constant. Any status a branch does not list is ignored.
		when (kind) {
			0 -> {
				var activity = target as BaseActivity;
				var state = value as Resource;
				// Only a success updates allocations; loading and error states pass through with
				// no effect.
				if (state.status == data.Resource.Status.SUCCESS) {
					var data = state.data as ListResponse?;
					// hasItems is false for null data, null items or an empty list, so in those
					// cases nothing is queued and no dialog is requested.
					var hasItems = data?.items != null && data.items!!.isNotEmpty()
					if (hasItems) {
						// Ids are de-duplicated before they are added. A null allocationWindowId
						// is skipped.
						data?.items?.map { allocation -> (allocation as Allocation).order?.allocationWindowId }
						?.filterNotNull()?.distinct()?.forEach { id ->
							activity.pendingAllocations.add(id.toString())
						}
						// While a fragment tagged AllocationDialog is attached, the new ids are
						// only queued and showNextAllocation is not called. For example, two
						// allocations sharing one window id that arrive while that dialog is shown
						// make a single add call and open nothing.
						var dialogShown = activity.supportFragmentManager.findFragmentByTag("AllocationDialog") != null
						if (!dialogShown) {
							activity.showNextAllocation()
						}
					}
				}
			}
			1 -> {
				var fragment = target as MyAccountFragment
				var profile = value as UserInfo
				// The binding is updated only when both the captain and its user are present;
				// otherwise the screen keeps its previous values.
				var user = profile.captain?.user
				if (user != null) {
					fragment.binding.setUser(user)
				}
			}
			2 -> {
				var state = value as Resource
				var activity = target as ChangePasswordActivity
				when (state.status) {
					0 -> {
						activity.dismissLoading();
						// Loading is dismissed first. The alert with the attention title and OK
						// button appears only when the resource carries a message.
						state.message?.let {
							activity.getString(R.string.attention).let { title ->
								activity.getString(R.string.ok).let { textButton ->
									activity.showAlertDialog(
										title,
										it,
										textButton
									);
								}
							}
						}
					}
					1 -> {
						activity.dismissLoading()
						activity.getString(R.string.password_updated)
							.let { message ->
								activity.showToastText(message)
								// CLEAR_TASK together with NEW_TASK removes every activity in the
								// current task and starts the splash screen as its new root, so
								// back cannot return to the password screen after the change.
								var intent = Intent(activity, SplashActivity::class.java)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								activity.startActivity(intent)
							}
					}
					2 -> {
						activity.showLoading()
					}
				}
			}
			3 -> {
				var state = value as Resource
				var fragment = target as BankSelectionDialogFragment;
				when (state.status) {
					0 -> {
						// On error only the loading display is dismissed; the adapter keeps its
						// previous items.
						fragment.requireBaseActivity().dismissLoading()
					}
					1 -> {
						fragment.requireBaseActivity().dismissLoading()
						var data = state.data as ListResponse?;
						// data?.items may be null here, and replaceItems receives it as is.
						fragment.adapter.replaceItems(data?.items)
					}
					2 -> {
						fragment.requireBaseActivity().showLoading()
					}
				}
			}
			5 -> {
				var state = value as Resource
				var activity = target as EnvelopDetailActivity;
				when (state.status) {
					0 -> {
						activity.dismissLoading();
						activity.showToastText(state.message.toString())
					}
					1 -> {
						activity.dismissLoading();
						var notification = state.data as EnvelopNotification?;
						// The notification is bound even when null, so a success without data
						// gives the binding null.
						activity.binding.setNotification(notification);
					}
					2 -> {
						activity.showLoading()
					}
				}
			}
			6 -> {
				var state = value as Resource
				var activity = target as EnvelopsListingActivity;
				when (state.status) {
					0 -> {
						activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
							false
					}
					1 -> {
						activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
							false;
						var data = state.data as ListResponse?;
						var envelopNotifications = data?.items;
						// The list and the empty view are shown exclusively. Null or empty items
						// hide the list and show the empty view, and any item reverses that.
						activity.findViewById<RecyclerView>(R.id.recyclerView).visibility =
							if (envelopNotifications == null || envelopNotifications.isEmpty()) View.GONE else View.VISIBLE;
						activity.findViewById<LinearLayoutCompat>(R.id.emptyView).visibility =
							if (envelopNotifications == null || envelopNotifications.isEmpty()) View.VISIBLE else View.GONE;
						activity.adapter.replaceItems(envelopNotifications as List<Nothing>?);
						var redirectId = activity.intent.getStringExtra("redirectId")
						// This runs on every successful load. The extra is removed once its detail
						// opens, so a refresh does not open it again.
						if (redirectId != null) {
							var notification = data?.items?.firstOrNull {
								(it as EnvelopNotification).id.toString() == redirectId
							} as EnvelopNotification?;
							// When no loaded item has the redirect id, the extra stays on the
							// intent and is matched again on the next successful load.
							if (notification != null) {
								val envelopDetailActivity =
									Intent(activity, EnvelopDetailActivity::class.java)
								envelopDetailActivity.putExtra(
									"ENVELOP_NOTIFICATION_ID",
									redirectId
								)
								envelopDetailActivity.putExtra(
									"ENVELOP_NOTIFICATION",
									notification
								)
								activity.startActivity(envelopDetailActivity)
								activity.intent.removeExtra("redirectId")
							}
						}
					}
					2 -> {
						activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
							true
					}
				}
			}
			7 -> {
				var state = value as Resource
				var fragment = target as ActiveOrdersFragment
				// Taps on the list are disabled at the start of every update and re-enabled only
				// on success, so they stay off while loading and after an error.
				fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).isClickable = false;
				when (state.status) {
					0 -> {
						fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
					}
					1 -> {
						fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).isClickable = true;
						fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
						var data = state.data as ListResponse?;
						var list = data?.items;
						fragment.adapter.replaceItems(list as List<Nothing>?);
						var emptyView = fragment.view!!.findViewById<LinearLayout>(R.id.empty);
						var requestsList = data?.items;
						var isEmpty = requestsList == null || requestsList.isEmpty();
						// textView34 is the opposite of the empty view: it is visible only when at
						// least one item arrived.
						fragment.view!!.findViewById<TextView>(R.id.textView34).isVisible = !isEmpty;
						emptyView.isVisible = isEmpty;
					}
					2 -> {
						fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
					}
				}
			}
			8 -> {
				// Kind 8 uses the validation value's ordinal, not a resource status. Every input
				// error and photo marker is cleared first, so afterwards only the field named by
				// this value is flagged.
				var state = value as AuthViewModel.ValidationField
				var activity = target as SignUpActivity;
				arrayListOf<Int>(
					R.id.ilFName,
					R.id.ilLName,
					R.id.ilIDNumber,
					R.id.ilDob,
					R.id.ilNationality,
					R.id.ilCountry,
					R.id.ilCity,
					R.id.ilMobileNo,
					R.id.ilFintechId,
					R.id.ilIbanName,
					R.id.ilIbanNo,
					R.id.ilBankName
				).forEach {
					activity.findViewById<TextInputLayout>(it).error = "";
				}
				arrayListOf<Int>(
					R.id.idSnapErrorMsg,
					R.id.drivingSnapErrorMsg,
					R.id.registrationSnapErrorMsg,
					R.id.profileSnapErrorMsg
				).forEach {
					activity.findViewById<TextView>(it).isVisible = false;
				}
				// Level 0 on each box background resets it; the photo branches below raise the
				// failing box to level 1.
				activity.binding.idSnapBox.background.level = 0;
				activity.binding.drivingSnapBox.background.level = 0;
				activity.binding.registrationSnapBox.background.level = 0;
				activity.binding.profileSnapBox.background.level = 0;

				var res = state.stringResId;
				// Ordinals 1 to 12 map one to one onto the input layouts listed above. Ordinal 3,
				// for example, shows the snackbar and sets the ID number layout's error to the
				// string from stringResId. Ordinal 0 matches no branch, so it only clears.
				if (state.ordinal in 1..12) {
					activity.binding.root.showSnackbar(res);
					var target = when (state.ordinal) {
						1 -> R.id.ilFName
						2 -> R.id.ilLName
						3 -> R.id.ilIDNumber
						4 -> R.id.ilDob
						5 -> R.id.ilNationality
						6 -> R.id.ilCountry
						7 -> R.id.ilCity
						8 -> R.id.ilMobileNo
						9 -> R.id.ilFintechId
						10 -> R.id.ilIbanName
						11 -> R.id.ilIbanNo
						12 -> R.id.ilBankName
						else -> 0
					};
					var textInputLayout = activity.findViewById<TextInputLayout>(target);
					textInputLayout.error = activity.getString(res);
				} else {
					// document photo errors: hide the keyboard and scroll to the photo
					if (state.ordinal >= 13) {
						KeyboardHelper.hideKeyboard(activity, activity.binding.root);
					}
					when (state.ordinal) {
						13 -> {
							// getLocationOnScreen fills the array with x then y, and the y value
							// becomes the scroll target. Each photo case below follows the same
							// steps for its own section and box.
							var location = IntArray(2);
							activity.binding.idSnapSection.getLocationOnScreen(location);
							activity.binding.scrollView.smoothScrollTo(0, location[1]);
							activity.binding.idSnapBox.background.level = 1;
							activity.findViewById<TextView>(R.id.idSnapErrorMsg).isVisible = true;
							activity.binding.root.showSnackbar(res);
						}
						14 -> {
							activity.binding.root.showSnackbar(res);
							var location = IntArray(2);
							activity.binding.drivingSnapSection.getLocationOnScreen(location);
							activity.binding.scrollView.smoothScrollTo(0, location[1]);
							activity.binding.drivingSnapBox.background.level = 1;
							activity.findViewById<TextView>(R.id.drivingSnapErrorMsg).isVisible =
								true;
						}
						15 -> {
							activity.binding.root.showSnackbar(res);
							var location = IntArray(2);
							activity.binding.registrationSnapSection.getLocationOnScreen(location);
							activity.binding.scrollView.smoothScrollTo(0, location[1]);
							activity.binding.registrationSnapBox.background.level = 1;
							activity.findViewById<TextView>(R.id.registrationSnapErrorMsg).isVisible =
								true;
						}
						16 -> {
							activity.binding.root.showSnackbar(res);
							var location = IntArray(2);
							activity.binding.profileSnapSection.getLocationOnScreen(location);
							activity.binding.scrollView.smoothScrollTo(0, location[1]);
							activity.binding.profileSnapBox.background.level = 1;
							activity.findViewById<TextView>(R.id.profileSnapErrorMsg).isVisible =
								true;
						}
					}
				}
			}
			9 -> {
				var state = value as Resource
				var f = target as DeleteAccountDialog;
				when (state.status) {
					0 -> {
						// On failure the dialog is dismissed before the toast, which goes through
						// the base activity rather than the dialog.
						f.requireBaseActivity().dismissLoading();
						f.dismiss();
						f.requireBaseActivity().showToastText(state.message.toString());
					}
					1 -> {
						f.requireBaseActivity().dismissLoading();
						// The title and buttons switch to their final state before navigation to
						// the sign-in destination, and the dialog is dismissed after that.
						f.view?.findViewById<TextView>(R.id.tvTitle)?.let {
							it.setText(R.string.delete4);
						}
						f.view!!.findViewById<MaterialButton>(R.id.btnYes).isVisible = false;
						f.view!!.findViewById<MaterialButton>(R.id.btnDelete).isVisible = false;
						f.view!!.findViewById<MaterialButton>(R.id.btnCancel).isVisible = false;
						f.view!!.findViewById<MaterialButton>(R.id.btnOk).isVisible = true;
						NavHostFragment.findNavController(f).navigate(R.id.signInActivity, null, null)
						f.dismiss()
					}
					2 -> {
						f.requireBaseActivity().showLoading()
					}
				}
			}
			10 -> {
				var state = value as Resource;
				var f = target as OrderHistoryFragment;
				when (state.status) {
					0 -> {
						f.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false;
						f.context?.let {
							it.showToastText(state.message.toString())
						};
					}
					1 -> {
						f.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false;
						var data = state.data as ListResponse?;
						// The server's last page is totalPages - 1 (pages count from 0), so this is
						// true on that page, or when data is null. Example: page 0 with null data sets
						// isLastPage to true.
						f.isLastPage = (if (data != null) data.totalPages - 1 else 0) == f.page;
						var adapter = f.adapter;
						// Later pages append to the adapter, while page 0 replaces its contents
						// and toggles the empty view. onRefresh resets page to 0 for this
						// fragment, so a pull to refresh replaces rather than appends. Null items
						// leave the adapter unchanged in both paths.
						if (f.page > 0) {
							var requests = data?.items;
							if (requests != null)
								adapter.addItems(requests)
						} else {
							// The empty view shows when data is null, items are null or the list
							// is empty.
							f.view!!.findViewById<LinearLayout>(R.id.empty).isVisible =
								data?.items?.isEmpty() ?: true;
							var receivedRequests = data?.items;
							if (receivedRequests != null)
								adapter.replaceItems(receivedRequests)
						};
					}
					2 -> {
						f.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
					}
				}
			}
			11 -> {
				var state = value as Resource
				var f = target as ProcessedOrderDetailFragment;
				when (state.status) {
					0 -> {
						f.view!!.findViewById<ProgressBar>(R.id.progress).isVisible = false;
						f.requireBaseActivity().showToastText(state.message.toString())
						f.ordersViewModel.errorLiveData.value
					}
					1 -> {
						f.view!!.findViewById<ProgressBar>(R.id.progress).isVisible = false;
						var data = state.data as Order?;
						// A null order leaves the previous order and its bound views in place.
						data?.let { order ->
							f.order = order
							f.bindOrder()
						}
					}
					2 -> {
						f.view!!.findViewById<ProgressBar>(R.id.progress).isVisible = true;
					}
				}
			}
			12 -> {
				var state = value as Resource;
				var activity = target as ProcessOrderActivity;
				when (state.status) {
					0 -> {
						activity.showToastText(state.message.toString());
						activity.dismissLoading();
						// The error code comes from the view model's errorLiveData pair, not from
						// the resource. 901 opens a timeout dialog and 902 a retry dialog, and
						// both call loadOrder again. Any other code shows only the toast.
						var code = activity.viewModel.errorLiveData.value?.first;
						if (code == 901) {
							activity.showTimeoutDialog { activity.loadOrder() };
						} else if (code == 902) {
							activity.showRetryDialog { activity.loadOrder() };
						}
					}
					1 -> {
						activity.dismissLoading();
						(state.data as Order?)?.let {
							activity.order = it
							activity.findViewById<NestedScrollView>(R.id.orderView).isVisible =
								true
							activity.bindOrderDetails()
						}
					}
					2 -> {
						// The swipe indicator is turned off as loading starts, and the activity's
						// own loading display is shown instead. A swipe reaches loadOrder through
						// onRefresh kind 19.
						activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
							false
						activity.showLoading()
					}
				}
			}
			13 -> {
				var state = value as Resource;
				var f = target as ReferYourFriendFragment;
				// Error and success fall through to the dismissLoading call after this when.
				// Loading returns early so its display stays, and any other status returns without
				// dismissing.
				when (state.status) {
					0 -> {
						state.message?.let {
							f.baseActivity.showToastText(it)
						};
					}
					1 -> {
						var response = state.data as ReferralResponse?;
						// When success carries no response, the root stays hidden as the loading
						// branch left it. With a response, the share button gets a
						// ViewClickListener of kind 1 holding this fragment and the response.
						if (response != null) {
							f.view!!.findViewById<ConstraintLayout>(R.id.root).isVisible = true;
							f.view!!.findViewById<TextView>(R.id.tvCode).text = response.code;
							f.view!!.findViewById<TextView>(R.id.tvShareMessage).text = response.message;
							f.view!!.findViewById<MaterialButton>(R.id.btnShareReferralLink)
								.setOnClickListener(ViewClickListener(1, f, response))
						}
					}
					2 -> {
						f.baseActivity.showLoading()
						f.view!!.findViewById<ConstraintLayout>(R.id.root).isVisible = false;
						return
					}
					else -> return
				}
				f.baseActivity.dismissLoading();
			}
			14 -> {
				var state = value as Resource;
				var activity = target as AddSupportTicketActivity;
				when (state.status) {
					0 -> {
						activity.dismissLoading();
						state.message?.let {
							activity.showToastText(it)
						};
					}
					1 -> {
						activity.dismissLoading();
						(activity.findViewById<RecyclerView>(R.id.recyclerView)
							.adapter as RootsAdapter).replaceItems(state.data as List<Nothing>?)
					}
					2 -> {
						activity.showLoading()
					}
				}
			}
			15 -> {
				var state = value as Resource;
				var f = target as TicketTypeDetailFragment;
				when (state.status) {
					0 -> {
						f.baseActivity.dismissLoading();
						f.context?.let { context ->
							state.message?.let {
								context.showToastText(it)
							}
						}
					}
					1 -> {
						f.baseActivity.dismissLoading();
						// After a success the toast is shown and onBackPressed leaves the current
						// screen.
						f.baseActivity.showToastText(f.getString(R.string.notified_message))
						f.baseActivity.onBackPressed()
					}
					2 -> {
						f.baseActivity.showLoading()
					}
				}
			}
			else -> {
				// Every kind not matched above, including 4 and 16 and up, is handled as the
				// withdrawal dialog.
				var state = value as Resource;
				var f = target as WithdrawDialogFragment;
				when (state.status) {
					0 -> {
						f.requireBaseActivity().dismissLoading();
						f.requireBaseActivity().showToastText(state.message.toString())
					}
					1 -> {
						f.requireBaseActivity().dismissLoading()
						// Success navigates to the withdrawal history destination first, then
						// dismisses this dialog.
						NavHostFragment.findNavController(f)
							.navigate(
								R.id.nav_withdraw_history,
								null,
								null
							)
						f.dismiss()
					}
					2 -> {
						f.requireBaseActivity().showLoading()
					}
				}
			}
		}
	}

	/**
	 * Each kind restarts its target's loading. Kinds 18, 21 and the default reset the page counter
	 * to 0 before loading, so the first page is requested again. Kind 17 also empties the adapter
	 * before reloading.
	 */
	override fun onRefresh() {
		when (kind) {
			16 -> {
				// Kind 16 calls observeViewModel again rather than a load method.
				var activity = target as EnvelopsListingActivity
				activity.observeViewModel()
			}
			17 -> {
				var f = target as ActiveOrdersFragment
				f.adapter.replaceItems(null)
				f.loadOrders()
			}
			18 -> {
				var f = target as OrderHistoryFragment
				f.page = 0;
				f.loadData()
			}
			19 -> {
				var activity = target as ProcessOrderActivity
				activity.loadOrder()
			}
			20 -> {
				var fragment = target as SupportFragment;
				fragment.loadTickets()
			}
			21 -> {
				var f = target as WalletFragment
				f.currentPage = 0;
				f.loadWallet()
			}
			else -> {
				// Every kind not listed above, whether below 16 or above 21, lands here and needs
				// a WithDrawHistoryFragment target.
				var f = target as WithDrawHistoryFragment
				f.page = 0;
				f.loadData()
			}
		}
	}

	/**
	 * Turns the task's Bundle into a string, checking keys in order: registration_id wins, then
	 * unregistered, then error. A null bundle, an error of RST, any other error text, or a bundle
	 * with none of the three keys each throw IOException, and the last case also logs the bundle
	 * with a stack trace. Example: a bundle with only error set to RST throws INSTANCE_ID_RESET,
	 * and one with both registration_id and error returns the id.
	 */
	override fun then(task: Task<Any?>): String {
		val bundle = task.result as Bundle?;
		if (bundle == null) {
			throw IOException("SERVICE_NOT_AVAILABLE")
		};
		val registrationId = bundle.getString("registration_id");
		if (registrationId == null) {
			val unregistered = bundle.getString("unregistered");
			if (unregistered == null) {
				val error = bundle.getString("error");
				if ("RST" == error) {
					throw IOException("INSTANCE_ID_RESET")
				} else if (error != null) {
					throw IOException(error)
				} else {
					Log.w(
						"FirebaseMessaging",
						"Unexpected response: $bundle",
						Throwable()
					);
					throw IOException("SERVICE_NOT_AVAILABLE")
				}
			}
			return unregistered
		}
		return registrationId;
	}
}
