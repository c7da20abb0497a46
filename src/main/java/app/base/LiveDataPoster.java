package app.base;

import androidx.lifecycle.s_2;

import app.data.Resource;

import app.network.ApiResponse;

import kb.f0_2;

import s9.b_2;

import ya.g_2;

import zaad.brisk.android.models.Allocation;
import zaad.brisk.android.models.EnvelopNotification;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.ReferralResponse;
import zaad.brisk.android.models.WithdrawTransaction;

/**
 * Wraps each emitted value in a Resource and posts it to liveData. kind fixes the expected value
 * type, and a mismatched type throws ClassCastException. Several kinds share identical handling,
 * so one kind can be changed without touching the others.
 */
public final class LiveDataPoster implements b_2 {
    public final s_2 liveData;
    public final int kind;

    public LiveDataPoster(s_2 liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object it) {
        switch (kind) {
            case 0: {
                g_2.e((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            case 1: {
                Allocation allocation1 = (Allocation) it;
                g_2.e(allocation1, "it");
                liveData.postValue(new Resource((Allocation) it));
                break;
            }
            case 2: {
                Allocation allocation = (Allocation) it;
                g_2.e(allocation, "it");
                liveData.postValue(new Resource((Allocation) it));
                break;
            }
            case 3: {
                g_2.e((Order) it, "it");
                liveData.postValue(new Resource((Order) it));
                break;
            }
            case 4: {
                g_2.e((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            case 5: {
                g_2.e((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            case 6: {
                Allocation allocation2 = (Allocation) it;
                g_2.e(allocation2, "it");
                liveData.postValue(new Resource((Allocation) it));
                break;
            }
            case 7: {
                g_2.e((OrderTask) it, "it");
                liveData.postValue(new Resource((OrderTask) it));
                break;
            }
            case 8: {
                g_2.e((EnvelopNotification) it, "it");
                liveData.postValue(new Resource((EnvelopNotification) it));
                break;
            }
            case 9: {
                g_2.e((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            case 10: {
                g_2.e((ReferralResponse) it, "it");
                liveData.postValue(new Resource((ReferralResponse) it));
                break;
            }
            case 11: {
                // Kind 11 drops values whose r() is null. Observers receive nothing for those
                // values.
                if (((f0_2) it).r() != null) {
                    liveData.postValue(new Resource((f0_2) it));
                }
                break;
            }
            case 12: {
                g_2.e((f0_2) it, "it");
                liveData.postValue(new Resource((f0_2) it));
                break;
            }
            // Kind 13 posts the value without the non-null check used by the other branches.
            case 13: {
                liveData.postValue(new Resource((f0_2) it));
                break;
            }
            case 14: {
                // Kind 14 posts through r.w with 3 and a message instead of an empty page. items
                // must be non-null, or this throws.
                if (((ApiResponse) it).items.isEmpty()) {
                    androidx.appcompat.view.menu.r.w(3, "no more items exist", liveData);
                } else {
                    liveData.postValue(new Resource((ApiResponse) it));
                }
                break;
            }
            case 15: {
                na.c_2 pair = (na.c_2) it;
                g_2.e(pair, "pair");
                liveData.postValue(new Resource(pair));
                break;
            }
            case 16: {
                g_2.e((WithdrawTransaction) it, "it");
                liveData.postValue(new Resource((WithdrawTransaction) it));
                break;
            }
            case 17: {
                g_2.e((WithdrawTransaction) it, "it");
                liveData.postValue(new Resource((WithdrawTransaction) it));
                break;
            }
            case 18: {
                g_2.e((ApiResponse) it, "it");
                liveData.postValue(new Resource((ApiResponse) it));
                break;
            }
            // Any unlisted kind posts the value as-is, without a cast.
            default: {
                g_2.e(it, "it");
                liveData.postValue(new Resource(it));
            }
        }
    }
}
