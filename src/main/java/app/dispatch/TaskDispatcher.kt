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

import components.Dependencies
import components.Factory
import components.QualifiedKey

import core.AppInstance

import encoding.EncoderException

import feed.FeedFragment

import functions.Condition
import functions.Receiver

import heartbeat.HeartbeatListener
import heartbeat.HeartbeatReporter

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

import listing.ListingFragment

import logging.LogHelper

import messaging.ServiceBinding
import messaging.TopicSyncer
import messaging.WakefulIntents

import model.UploadResponse

import nav.NavigationHelper

import notify.NotifyFragment

import persistence.EventStore
import persistence.StoreOperation
import persistence.StoreQuery

import platform.UserAgentPublisher

import requests.RequestsFragment

import resource.Resource

import response.ListResponse

import scheduling.ContextScheduler
import scheduling.Uploader

import shared.ClickDispatcher
import app.orders.ui.DeleteAccountDialog
import shared.ErrorDialogAction
import shared.OrderDetailsFragment
import shared.WarningDialogAction

import signup.SignUpValidator

import socket.SocketListener

import synchronization.LockGuard

import tasks.AsyncResult
import tasks.CompletionListener
import tasks.ContinuationStep
import tasks.SuccessListener

import tickets.TicketsRootsListAdapter

import ua.naiksoftware.stomp.HeartBeatTask
import ua.naiksoftware.stomp.dto.StompMessage

import utils.saveDeviceInfo
import utils.showAlert
import utils.showSnackbar
import utils.showToast

import withdrawal.WithdrawRequestFragment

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

public final
/**
 * One class serves many callback interfaces. `kind` picks the branch, and `target` must be the
 * type that branch casts to, or a ClassCastException is thrown. The same number means different
 * things in different methods; 0, for example, is a transport request in apply but an allocation
 * observer in onChanged.
 */
class TaskDispatcher(
	val kind: Int,
	val target: Any) : LockGuard.Block<Any?>,
								EventStore.Function<Any?, Any?>,
								SuccessListener<Any?>,
								ContinuationStep<Any?, Any?>,
								CompletionListener<Any?>,
								Receiver<Any?>,
								Condition<Any?>,
								SwipeRefreshLayout.OnRefreshListener,
								Factory<Any?>,
								Observer<Any?> {

	override
	fun execute(): Any? {
		return when (kind) {
			1 -> {
				var operation = target as StoreOperation
				operation.perform()
			}
			2 -> {
				(target as Uploader).store.cleanUp()
				null
			}
			3 -> {
				var query = target as StoreQuery
				query.query()
			}
			else -> {
				// Every active context is scheduled again, each with the same argument 1.
				var scheduler = target as ContextScheduler
				scheduler.store.activeContexts()
					.forEach {
						scheduler.scheduler.schedule(it, 1)
					}
				null
			}
		}
	}

	override
	fun accept(unit: Any?) {
		when (kind) {
			14 -> {
				var listener = target as SocketListener
				listener.onMessage(unit as StompMessage)
			}
			else -> {
				var service = target as MyFirebaseMessagingService
				var info = unit as DeviceInfo
				service.prefs.saveDeviceInfo(info)
			}
		}
	}

	override
	fun test(t: Any?): Boolean {
		return (target as HeartBeatTask).consumeHeartBeat(t as StompMessage)
	}

	override
	fun apply(t: Any?): Any? {
		when (kind) {
			0 -> {
				val backend = target as TransportBackend
				val request = t as TransportBackend.HttpRequest
				val url = request.url
				val tag = LogHelper.getTag("CctTransportBackend")
				// The isLoggable check skips building the message when INFO logging is off for
				// this tag.
				if (Log.isLoggable(tag, Log.INFO)) {
					Log.i(tag, String.format("Making request to: %s", url))
				}
				val connection = request.url.openConnection() as HttpURLConnection
				// The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the
				// backend.
				connection.connectTimeout = 30000
				connection.readTimeout = backend.readTimeout
				connection.doOutput = true
				// Redirects are not followed here. A 301, 302 or 307 is returned with its Location
				// so the caller decides whether to resend.
				connection.instanceFollowRedirects = false
				connection.requestMethod = "POST"
				connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
				connection.setRequestProperty("Content-Encoding", "gzip")
				connection.setRequestProperty("Content-Type", "application/json")
				connection.setRequestProperty("Accept-Encoding", "gzip")
				val apiKey = request.apiKey
				if (apiKey != null) {
					connection.setRequestProperty("X-Goog-Api-Key", apiKey)
				}
				// only failures while writing the compressed body are mapped to 500/400
				try {
					connection.outputStream.use { outputStream ->
						GZIPOutputStream(outputStream).use { stream ->
							backend.encoder.encode(request.payload, BufferedWriter(OutputStreamWriter(stream)))
						}
					}
				} catch (e: ConnectException) {
					LogHelper.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
					return TransportBackend.HttpResponse(500, null, 0L)
				} catch (e: UnknownHostException) {
					LogHelper.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
					return TransportBackend.HttpResponse(500, null, 0L)
				} catch (e: EncoderException) {
					LogHelper.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
					return TransportBackend.HttpResponse(400, null, 0L)
				} catch (e: IOException) {
					LogHelper.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
					return TransportBackend.HttpResponse(400, null, 0L)
				}
				val responseCode = connection.responseCode
				val statusTag = LogHelper.getTag("CctTransportBackend")
				if (Log.isLoggable(statusTag, Log.INFO)) {
					Log.i(statusTag, String.format("Status Code: %d", responseCode))
				}
				LogHelper.logInfo(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
				LogHelper.logInfo(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
				// A missing Location header reaches URL as null.
				if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
					val headerField = connection.getHeaderField("Location")
					return TransportBackend.HttpResponse(responseCode, URL(headerField), 0L)
				}
				// Any non-200 status, including other 3xx codes, carries no wait time (0).
				if (responseCode != 200) {
					return TransportBackend.HttpResponse(responseCode, null, 0L)
				}
				connection.inputStream.use { inputStream ->
					val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
						GZIPInputStream(inputStream)
					} else {
						inputStream
					}
					stream.use {
						val waitMillis = UploadResponse.parse(BufferedReader(InputStreamReader(it))).waitMillis
						return TransportBackend.HttpResponse(responseCode, null, waitMillis)
					}
				}
			}
			else -> {
				// Groups the cursor rows by column 0. Rows that share an id collect into one set,
				// and identical (column 1, column 2) pairs collapse because it is a HashSet. Ids
				// already in the map get their sets extended, not replaced.
				val entries = target as MutableMap<Long, MutableSet<EventStore.Metadata>>
				val cursor = t as Cursor
				while (cursor.moveToNext()) {
					var id = cursor.getLong(0);
					var entry = entries[id];
					if (entry == null) {
						entry = HashSet()
						entries[id] = entry
					}
					var packageId = cursor.getString(1);
					var versionCode = cursor.getString(2);
					entry.add(EventStore.Metadata(packageId, versionCode))
				}
			}
		}
		return null
	}

	override fun handleResult(task: AsyncResult<Any?>) {
		when (kind) {
			10 -> {
				var intent = target as Intent
				WakefulIntents.complete(intent)
			}
			11 -> {
				var request = target as ServiceBinding.Request
				request.completion.finish(null)
			}
			else -> {
				(target as ScheduledFuture<*>).cancel(false)
			}
		}
	}

	override fun refreshTokenIfNeeded(result: Any?) {
		val messaging = target as FirebaseMessaging
		val syncer = result as TopicSyncer
		// A sync is scheduled with no delay only when f() is true and an operation is pending. The
		// flag is read under the syncer's monitor, and a second call made while a sync is
		// scheduled does nothing.
		if (messaging.f() && syncer.store.nextOperation() != null) {
			val syncScheduled = synchronized(syncer) {
				syncer.syncScheduled
			}
			if (!syncScheduled) {
				syncer.scheduleSync(0L)
			}
		}
	}

	// status: 0 = error, 1 = success, 2 = loading
	override fun onChanged(any: Any?) {
		when (kind) {
			0 -> {
				var f = target as BaseActivity;
				var state = any as Resource;
				if (state.status == 1) {
					var data = state.data as ListResponse?;
					var hasItems = data?.items != null && data.items!!.isNotEmpty()
					if (hasItems) {
						// Ids are de-duplicated before they are added. A null allocationWindowId
						// is added as the string "null".
						data?.items?.map { allocation -> (allocation as Allocation).order?.allocationWindowId }
						?.distinct()?.forEach { id ->
							f.allocationWindowIds.add(id.toString())
						}
						// The dialog is shown only when no fragment tagged "AllocationDialog"
						// exists, so repeated emissions do not stack dialogs.
						var dialogShown = f.supportFragmentManager.findFragmentByTag("AllocationDialog") != null
						if (!dialogShown) {
							f.showAllocationDialog()
						}
					}
				}
			}
			1 -> {
				var fragment = target as MyAccountFragment
				var profile = any as UserInfo
				var user = profile.captain?.user
				if (user != null) {
					fragment.binding.setUser(user)
				}
			}
			2 -> {
				var state = any as Resource
				var activity = target as ChangePasswordActivity
				when (state.status) {
					0 -> {
						activity.hideLoading();
						state.message?.let {
							activity.getString(R.string.attention).let { title ->
								activity.getString(R.string.ok).let { textButton ->
									activity.showAlert(
										title,
										it,
										textButton
									);
								}
							}
						}
					}
					1 -> {
						activity.hideLoading()
						activity.getString(R.string.password_updated)
							.let { message ->
								activity.showToast(message)
								// FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
								// FLAG_ACTIVITY_NEW_TASK. Together they drop the whole back stack,
								// so Back cannot return to the password screen.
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
				var state = any as Resource
				var fragment = target as ListingFragment;
				when (state.status) {
					0 -> {
						fragment.requireBaseActivity().hideLoading()
					}
					1 -> {
						fragment.requireBaseActivity().hideLoading()
						var data = state.data as ListResponse?;
						fragment.adapter.setItems(data?.items)
					}
					2 -> {
						fragment.requireBaseActivity().showLoading()
					}
				}
			}
			4 -> {
				var state = any as Resource
				var fragment = target as FeedFragment;
				when (state.status) {
					0 -> {
						fragment.requireBaseActivity().hideLoading()
						state.message?.let {
							fragment.requireBaseActivity().showToast(it)
						}
					}
					1 -> {
						fragment.requireBaseActivity().hideLoading()
						var data = state.data as ListResponse?;
						fragment.adapter.setItems(data?.items)
					}
					2 -> {
						fragment.requireBaseActivity().showLoading()
					}
				}
			}
			5 -> {
				var state = any as Resource
				var activity = target as EnvelopDetailActivity;
				when (state.status) {
					0 -> {
						activity.hideLoading();
						activity.showToast(state.message.toString())
					}
					1 -> {
						activity.hideLoading();
						var notification = state.data as EnvelopNotification?;
						activity.binding.setNotification(notification);
					}
					2 -> {
						activity.showLoading()
					}
				}
			}
			6 -> {
				var state = any as Resource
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
						// A null or empty list hides the RecyclerView and shows the empty view,
						// and vice versa.
						activity.findViewById<RecyclerView>(R.id.recyclerView).visibility =
							if (envelopNotifications == null || envelopNotifications.isEmpty()) View.GONE else View.VISIBLE;
						activity.findViewById<LinearLayoutCompat>(R.id.emptyView).visibility =
							if (envelopNotifications == null || envelopNotifications.isEmpty()) View.VISIBLE else View.GONE;
						activity.adapter.setItems(envelopNotifications);
						var redirectId = activity.intent.getStringExtra("redirectId")
						// This runs on every successful load. While the launching intent still
						// carries redirectId, each refresh opens the matching detail screen again.
						if (redirectId != null) {
							var notification = data?.items?.firstOrNull {
								(it as EnvelopNotification).id.toString() == redirectId
							} as EnvelopNotification?;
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
				var state = any as Resource
				var fragment = target as RequestsFragment
				// The list is made non-clickable on every emission and re-enabled only on success.
				// It stays unclickable while loading and after an error.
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
						fragment.adapter.setItems(list);
						var emptyView = fragment.view!!.findViewById<LinearLayout>(R.id.empty);
						var requestsList = data?.items;
						var isEmpty = requestsList == null || requestsList.isEmpty();
						fragment.view!!.findViewById<TextView>(R.id.textView34).isVisible = !isEmpty;
						emptyView.isVisible = isEmpty;
					}
					2 -> {
						fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
					}
				}
			}
			8 -> {
				var state = any as SignUpValidator.Failure
				var activity = target as SignUpActivity;
				// All field errors and photo markers are cleared first, so only the current
				// failure stays highlighted. Ordinal 0, or anything above 16, just clears them.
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
				activity.binding.idSnapBox.background.level = 0;
				activity.binding.drivingSnapBox.background.level = 0;
				activity.binding.registrationSnapBox.background.level = 0;
				activity.binding.profileSnapBox.background.level = 0;

				var res = state.messageRes;
				// Ordinals 1 to 12 map one to one onto the text input layouts, in the order listed
				// above.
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
							var location = IntArray(2);
							activity.binding.idSnapSection.getLocationOnScreen(location);
							activity.binding.scrollView.smoothScrollTo(0, location[1]);
							// Background level 1 switches the box drawable to its error state.
							// Level 0 above restores it.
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
				var state = any as Resource
				var f = target as DeleteAccountDialog;
				when (state.status) {
					0 -> {
						f.requireBaseActivity().hideLoading();
						f.d();
						f.requireBaseActivity().showToast(state.message.toString());
					}
					1 -> {
						f.requireBaseActivity().hideLoading();
						f.view?.findViewById<TextView>(R.id.tvTitle)?.let {
							it.setText(R.string.delete4);
						}
						// After success the dialog shows only the OK button and the final title,
						// then navigates to sign-in.
						f.view!!.findViewById<MaterialButton>(R.id.btnYes).isVisible = false;
						f.view!!.findViewById<MaterialButton>(R.id.btnDelete).isVisible = false;
						f.view!!.findViewById<MaterialButton>(R.id.btnCancel).isVisible = false;
						f.view!!.findViewById<MaterialButton>(R.id.btnOk).isVisible = true;
						NavHostFragment.findNavController(f).navigate(R.id.signInActivity, null, null)
						f.d()
					}
					2 -> {
						f.requireBaseActivity().showLoading()
					}
				}
			}
			10 -> {
				var state = any as Resource;
				var f = target as OrderHistoryFragment;
				when (state.status) {
					0 -> {
						f.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false;
						f.context?.let {
							it.showToast(state.message.toString())
						};
					}
					1 -> {
						f.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false;
						var data = state.data as ListResponse?;
						// Non-null data can only match a page of -1, so for pages 0 and up this is
						// true only when data is null. Example: page 0 with null data sets
						// isLastPage to true.
						f.isLastPage = (if (data != null) -1 else 0) == f.page;
						var n = f.adapter;
						// Later pages are appended to the list. Page 0 replaces it, as after a
						// refresh resets page to 0. Null data on page 0 shows the empty view but
						// leaves the adapter's old items in place.
						if (f.page > 0) {
							var requests = data?.items;
							if (requests != null)
								n.addItems(requests)
						} else {
							f.view!!.findViewById<LinearLayout>(R.id.empty).isVisible =
								data?.items?.isEmpty() ?: true;
							var receivedRequests = data?.items;
							if (receivedRequests != null)
								n.setItems(receivedRequests)
						};
					}
					2 -> {
						f.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
					}
				}
			}
			11 -> {
				var state = any as Resource
				var f = target as OrderDetailsFragment;
				when (state.status) {
					0 -> {
						f.view!!.findViewById<ProgressBar>(R.id.progress).isVisible = false;
						f.requireBaseActivity().showToast(state.message.toString())
						f.ordersViewModel.error.value
					}
					1 -> {
						f.view!!.findViewById<ProgressBar>(R.id.progress).isVisible = false;
						var data = state.data as Order?;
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
				var state = any as Resource;
				var activity = target as ProcessOrderActivity;
				when (state.status) {
					0 -> {
						activity.showToast(state.message.toString());
						activity.hideLoading();
						// The dialog choice comes from the view model's error code, not from this
						// Resource. Code 901 shows the error dialog, 902 shows the warning, and
						// any other code shows only the toast.
						var code = activity.viewModel.error.value?.first;
						if (code == 901) {
							activity.showErrorDialog(ErrorDialogAction(activity));
						} else if (code == 902) {
							activity.showWarningDialog(WarningDialogAction(activity));
						}
					}
					1 -> {
						activity.hideLoading();
						(state.data as Order?)?.let {
							activity.order = it
							activity.findViewById<NestedScrollView>(R.id.orderView).isVisible =
								true
							activity.bindOrder()
						}
					}
					2 -> {
						// The swipe indicator is stopped because the activity's own loading
						// overlay is shown instead.
						activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
							false
						activity.showLoading()
					}
				}
			}
			13 -> {
				var state = any as Resource;
				var f = target as ReferYourFriendFragment;
				when (state.status) {
					0 -> {
						state.message?.let {
							f.requireBaseActivity().showToast(it)
						};
					}
					1 -> {
						var response = state.data as ReferralResponse?;
						if (response != null) {
							// The content root is revealed only when a response is present. A null
							// response leaves it hidden.
							f.view!!.findViewById<ConstraintLayout>(R.id.root).isVisible = true;
							f.view!!.findViewById<TextView>(R.id.tvCode).text = response.code;
							f.view!!.findViewById<TextView>(R.id.tvShareMessage).text = response.message;
							f.view!!.findViewById<MaterialButton>(R.id.btnShareReferralLink)
								.setOnClickListener(ClickDispatcher(1, f, response))
						}
					}
					// Loading returns early so the overlay stays visible while the content root is
					// hidden. Error and success both fall through to hideLoading below.
					2 -> {
						f.requireBaseActivity().showLoading()
						f.view!!.findViewById<ConstraintLayout>(R.id.root).isVisible = false;
						return
					}
					else -> return
				}
				f.requireBaseActivity().hideLoading();
			}
			14 -> {
				var state = any as Resource;
				var activity = target as AddSupportTicketActivity;
				when (state.status) {
					0 -> {
						activity.hideLoading();
						state.message?.let {
							activity.showToast(it)
						};
					}
					1 -> {
						activity.hideLoading();
						(activity.findViewById<RecyclerView>(R.id.recyclerView)
							.adapter as TicketsRootsListAdapter).setItems(state.data as List<Nothing>?)
					}
					2 -> {
						activity.showLoading()
					}
				}
			}
			15 -> {
				var state = any as Resource;
				var f = target as NotifyFragment;
				when (state.status) {
					0 -> {
						f.requireBaseActivity().hideLoading();
						f.context?.let { context ->
							state.message?.let {
								context.showToast(it)
							}
						}
					}
					1 -> {
						f.requireBaseActivity().hideLoading();
						f.requireBaseActivity().showToast(f.getString(R.string.notified_message))
						f.requireBaseActivity().onBackPressed()
					}
					2 -> {
						f.requireBaseActivity().showLoading()
					}
				}
			}
			else -> {
				var state = any as Resource;
				var f = target as WithdrawRequestFragment;
				when (state.status) {
					0 -> {
						f.requireBaseActivity().hideLoading();
						f.requireBaseActivity().showToast(state.message.toString())
					}
					1 -> {
						f.requireBaseActivity().hideLoading()
						NavigationHelper.findNavController(f.activity as HomeActivity)
							.navigate(
								R.id.nav_withdraw_history,
								null,
								null
							)
						f.d()
					}
					2 -> {
						f.requireBaseActivity().showLoading()
					}
				}
			}
		}
	}

	override fun onRefresh() {
		when (kind) {
			16 -> {
				var activity = target as EnvelopsListingActivity
				activity.loadEnvelops()
			}
			17 -> {
				var f = target as RequestsFragment
				// The old items are cleared before reloading so stale rows do not show during the
				// request.
				f.clearList()
				f.viewModel.load()
			}
			18 -> {
				var f = target as OrderHistoryFragment
				// Resetting page to 0 makes the success handler replace the list rather than
				// append to it.
				f.page = 0;
				f.loadData()
			}
			19 -> {
				var activity = target as ProcessOrderActivity
				activity.loadOrder()
			}
			20 -> {
				var from = target as SupportFragment;
				from.loadData()
			}
			21 -> {
				var f = target as WalletFragment
				f.page = 0;
				f.loadData()
			}
			else -> {
				var f = target as WithDrawHistoryFragment
				f.page = 0;
				f.loadData()
			}
		}
	}

	override fun extractRegistrationId(task: AsyncResult<Any?>): String {
		val bundle = task.value as Bundle?;
		if (bundle == null) {
			throw IOException("SERVICE_NOT_AVAILABLE")
		};
		val registrationId = bundle.getString("registration_id");
		// The bundle keys are checked in order: registration_id, then unregistered, then error. A
		// null bundle, or one holding none of these keys, becomes SERVICE_NOT_AVAILABLE. The error
		// value "RST" is reported as INSTANCE_ID_RESET.
		if (registrationId == null) {
			val unregistered = bundle.getString("unregistered");
			if (unregistered == null) {
				val error = bundle.getString("error");
				if ("RST" == error) {
					throw IOException("INSTANCE_ID_RESET")
				} else if (error != null) {
					throw IOException(error)
				} else {
					// The new Throwable only attaches a stack trace to the log line; it is not
					// thrown.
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

	override fun createComponent(container: Dependencies): Any? {
		return when (kind) {
			// Kinds 0 and 1 hand back the same target instance on every call. Other kinds build a
			// new HeartbeatReporter each time, taking its executor from the qualified key held in
			// target.
			0, 1 -> target
			else -> {
				val executorKey = target as QualifiedKey<Executor>
				HeartbeatReporter(
					container.get(Context::class.java),
					container.get(AppInstance::class.java).persistenceKey,
					container.setOf(HeartbeatListener::class.java),
					container.getProvider(UserAgentPublisher::class.java),
					container.getQualified(executorKey) as Executor
				)
			}
		}
	}
}
