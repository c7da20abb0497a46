/*
 * Acts as a success consumer that wraps each emitted value in a Resource and posts it to one
 * LiveData, with kind choosing the cast and checks. Most kinds differ only in the type they cast
 * to. Kinds 11, 13 and 14 behave differently, and kind 15 wraps a Pair. An error consumer posting
 * to the same LiveData usually accompanies it, as AllocationsLoader does with kind 0.
 */
package app.base;

import androidx.lifecycle.MutableLiveData;

import data.Resource;

import app.network.ApiResponse;

import okhttp3.ResponseBody;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Allocation;
import zaad.brisk.android.models.EnvelopNotification;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.ReferralResponse;
import zaad.brisk.android.models.WithdrawTransaction;

public final class LiveDataPoster implements Consumer {
    /**
     * The raw type means postValue takes any Resource, so the caller must match the LiveData's
     * element type to the kind.
     */
    public final MutableLiveData liveData;
    /**
     * Selects the branch in accept; any value not listed, including above 18, uses the default
     * branch.
     */
    public final int kind;

    public LiveDataPoster(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object it) {
        switch (kind) {
            case 0: {
                // A value of the wrong type throws ClassCastException at the cast, and a null
                // value fails the check before anything is posted.
                Intrinsics.checkNotNullExpressionValue((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            case 1: {
                // Kinds 1, 2 and 6 behave identically. So do kinds 0, 4, 5, 9 and 18, and kinds 16
                // and 17.
                Intrinsics.checkNotNullExpressionValue((Allocation) it, "it");
                liveData.postValue(new Resource((Allocation) it));
                break;
            }
            case 2: {
                Intrinsics.checkNotNullExpressionValue((Allocation) it, "it");
                liveData.postValue(new Resource((Allocation) it));
                break;
            }
            case 3: {
                Intrinsics.checkNotNullExpressionValue((Order) it, "it");
                liveData.postValue(new Resource((Order) it));
                break;
            }
            case 4: {
                Intrinsics.checkNotNullExpressionValue((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            case 5: {
                Intrinsics.checkNotNullExpressionValue((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            case 6: {
                Intrinsics.checkNotNullExpressionValue((Allocation) it, "it");
                liveData.postValue(new Resource((Allocation) it));
                break;
            }
            case 7: {
                Intrinsics.checkNotNullExpressionValue((OrderTask) it, "it");
                liveData.postValue(new Resource((OrderTask) it));
                break;
            }
            case 8: {
                Intrinsics.checkNotNullExpressionValue((EnvelopNotification) it, "it");
                liveData.postValue(new Resource((EnvelopNotification) it));
                break;
            }
            case 9: {
                Intrinsics.checkNotNullExpressionValue((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            case 10: {
                Intrinsics.checkNotNullExpressionValue((ReferralResponse) it, "it");
                liveData.postValue(new Resource((ReferralResponse) it));
                break;
            }
            case 11: {
                // Kind 11 drops values whose contentType() is null. Observers receive nothing for
                // those values.
                if (((ResponseBody) it).contentType() != null) {
                    // There is no null check on this path, so a null value throws at the
                    // contentType() call above instead of being posted.
                    liveData.postValue(new Resource((ResponseBody) it));
                }
                break;
            }
            case 12: {
                Intrinsics.checkNotNullExpressionValue((ResponseBody) it, "it");
                liveData.postValue(new Resource((ResponseBody) it));
                break;
            }
            case 13: {
                // Kind 13 skips the null check, so a null value reaches the Resource constructor
                // instead of being rejected here.
                liveData.postValue(new Resource((ResponseBody) it));
                break;
            }
            case 14: {
                // Kind 14 posts status 3 and a message instead of an empty page. items must be
                // non-null, or this throws.
                if (((ApiResponse) it).items.isEmpty()) {
                    ResourcePoster.post(Resource.Status.NO_MORE_ITEMS, "no more items exist", liveData);
                } else {
                    liveData.postValue(new Resource((ApiResponse) it));
                }
                break;
            }
            case 15: {
                // Kind 15 casts to kotlin.Pair and wraps the pair itself.
                kotlin.Pair pair = (kotlin.Pair) it;
                Intrinsics.checkNotNullExpressionValue(pair, "pair");
                liveData.postValue(new Resource(pair));
                break;
            }
            case 16: {
                Intrinsics.checkNotNullExpressionValue((WithdrawTransaction) it, "it");
                liveData.postValue(new Resource((WithdrawTransaction) it));
                break;
            }
            case 17: {
                Intrinsics.checkNotNullExpressionValue((WithdrawTransaction) it, "it");
                liveData.postValue(new Resource((WithdrawTransaction) it));
                break;
            }
            case 18: {
                Intrinsics.checkNotNullExpressionValue((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            default: {
                // The default branch wraps any non-null value without a cast.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                liveData.postValue(new Resource(it));
            }
        }
    }
}
