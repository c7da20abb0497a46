/*
 * Picks the data binding class for a view from its layout resource id and its root view tag.
 * layoutIdMap turns each R.layout id into an index from 1 to 21. getDataBinder uses that index to
 * pick a switch case, which builds the binding only if the view's tag is that layout's "_0" tag.
 * LayoutTagIds holds the reverse table, from tag string to layout id, which getLayoutId reads.
 * collectDependencies returns the library's base adapters mapper as the only dependency, and no BR
 * ids are mapped to names.
 */
package zaad.brisk.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import delivery.brisk.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.TimelineTaskBindingImpl;
import app.binding.LanguageMetaDataBindingImpl;
import app.binding.SignUpBindingImpl;
import app.binding.OrderReceiptBinding;
import app.binding.TimelineItemBinding;
import app.binding.EnvelopDetailBindingImpl;
import app.binding.PackageCardBinding;
import binding.OrderProcessedDetailBinding;
import app.binding.WithdrawListBinding;
import app.binding.OrderTaskBindingImpl;
import app.binding.UserCardBindingImpl;
import app.binding.BankBindingImpl;
import app.binding.CityBindingImpl;
import app.binding.OrderItemBindingImpl;
import app.binding.CountryItemBindingImpl;
import app.binding.EnvelopNotificationItemBindingImpl;
import app.binding.ProcessOrderBindingImpl;
import app.binding.OrderActionsBindingImpl;
import app.binding.TransactionBindingImpl;
import app.binding.WithdrawHistoryBindingImpl;
import app.binding.WithdrawTransactionItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are switch indexes from 1 to 21. SparseIntArray.get
     * returns 0 for a missing key, which is why callers treat an index of zero or less as a layout
     * this mapper does not know.
     */
    public static final SparseIntArray layoutIdMap;

    static {
        // The initial capacity of 21 matches the entries below. A new layout needs an entry here,
        // a case in getDataBinder and a tag in LayoutTagIds, or one of those lookups will miss it.
        SparseIntArray sparseIntArray = new SparseIntArray(21);
        layoutIdMap = sparseIntArray;
        sparseIntArray.put(R.layout.activity_envelop_detail, 1);
        sparseIntArray.put(R.layout.activity_sign_up, 2);
        sparseIntArray.put(R.layout.activity_withdraw_detail, 3);
        sparseIntArray.put(R.layout.dialog_order_processed_detail, 4);
        sparseIntArray.put(R.layout.my_account_fragment, 5);
        sparseIntArray.put(R.layout.row_bank, 6);
        sparseIntArray.put(R.layout.row_city, 7);
        sparseIntArray.put(R.layout.row_completed_order, 8);
        sparseIntArray.put(R.layout.row_country, 9);
        sparseIntArray.put(R.layout.row_notification, 10);
        sparseIntArray.put(R.layout.row_order_button, 11);
        sparseIntArray.put(R.layout.row_order_complete, 12);
        sparseIntArray.put(R.layout.row_order_go, 13);
        sparseIntArray.put(R.layout.row_order_meta_data, 14);
        sparseIntArray.put(R.layout.row_order_pick, 15);
        sparseIntArray.put(R.layout.row_order_return, 16);
        sparseIntArray.put(R.layout.row_order_shopping_list, 17);
        sparseIntArray.put(R.layout.row_pick_up_place, 18);
        sparseIntArray.put(R.layout.row_transaction_item, 19);
        sparseIntArray.put(R.layout.row_withdraw_history_item, 20);
        sparseIntArray.put(R.layout.row_withdraw_item, 21);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.row_city gives 7. A layout id that was never put gives 0, and the
        // method returns null: this mapper has no binding for that layout.
        int index = layoutIdMap.get(layoutId);
        if (index <= 0) {
            return null;
        }
        // A root view with no tag matches no case, so the call throws here before any index is
        // switched on.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its own layout's tag with the _0 suffix. Any other tag throws and
        // reports the tag received. Binding classes are paired by index, not by name, so
        // row_order_go yields TimelineTaskBindingImpl.
        switch (index) {
            // Trace: R.layout.activity_envelop_detail maps to 1, and only the tag
            // "layout/activity_envelop_detail_0" yields an EnvelopDetailBindingImpl. The same
            // layout carrying any other tag, such as one ending in "_1", throws below.
            case 1:
                if ("layout/activity_envelop_detail_0".equals(tag)) {
                    return new EnvelopDetailBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_envelop_detail is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_sign_up_0".equals(tag)) {
                    return new SignUpBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_withdraw_detail_0".equals(tag)) {
                    // activity_withdraw_detail is bound by WithdrawListBinding, a class without
                    // the Impl suffix most cases use. Only this case decides that pairing.
                    return new WithdrawListBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_withdraw_detail is invalid. Received: " + tag);
            case 4:
                if ("layout/dialog_order_processed_detail_0".equals(tag)) {
                    // OrderProcessedDetailBinding is imported from the binding package, while
                    // every other class here comes from app.binding.
                    return new OrderProcessedDetailBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_order_processed_detail is invalid. Received: " + tag);
            case 5:
                if ("layout/my_account_fragment_0".equals(tag)) {
                    // my_account_fragment pairs with UserCardBindingImpl. Renaming either side
                    // means editing this case by hand, since nothing links the names.
                    return new UserCardBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for my_account_fragment is invalid. Received: " + tag);
            case 6:
                if ("layout/row_bank_0".equals(tag)) {
                    return new BankBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_bank is invalid. Received: " + tag);
            case 7:
                if ("layout/row_city_0".equals(tag)) {
                    return new CityBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_city is invalid. Received: " + tag);
            case 8:
                if ("layout/row_completed_order_0".equals(tag)) {
                    return new OrderItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_completed_order is invalid. Received: " + tag);
            case 9:
                if ("layout/row_country_0".equals(tag)) {
                    return new CountryItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_country is invalid. Received: " + tag);
            case 10:
                if ("layout/row_notification_0".equals(tag)) {
                    return new EnvelopNotificationItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
            case 11:
                if ("layout/row_order_button_0".equals(tag)) {
                    return new ProcessOrderBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_order_button is invalid. Received: " + tag);
            case 12:
                if ("layout/row_order_complete_0".equals(tag)) {
                    return new OrderActionsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_order_complete is invalid. Received: " + tag);
            case 13:
                if ("layout/row_order_go_0".equals(tag)) {
                    return new TimelineTaskBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_order_go is invalid. Received: " + tag);
            case 14:
                if ("layout/row_order_meta_data_0".equals(tag)) {
                    // row_order_meta_data builds a LanguageMetaDataBindingImpl. As with every
                    // case, the class is chosen by index and not derived from the layout name.
                    return new LanguageMetaDataBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_order_meta_data is invalid. Received: " + tag);
            case 15:
                if ("layout/row_order_pick_0".equals(tag)) {
                    return new OrderReceiptBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for row_order_pick is invalid. Received: " + tag);
            case 16:
                if ("layout/row_order_return_0".equals(tag)) {
                    return new TimelineItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for row_order_return is invalid. Received: " + tag);
            case 17:
                if ("layout/row_order_shopping_list_0".equals(tag)) {
                    return new PackageCardBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for row_order_shopping_list is invalid. Received: " + tag);
            case 18:
                if ("layout/row_pick_up_place_0".equals(tag)) {
                    // row_pick_up_place, index 18, builds an OrderTaskBindingImpl.
                    return new OrderTaskBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_pick_up_place is invalid. Received: " + tag);
            case 19:
                if ("layout/row_transaction_item_0".equals(tag)) {
                    return new TransactionBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_transaction_item is invalid. Received: " + tag);
            case 20:
                if ("layout/row_withdraw_history_item_0".equals(tag)) {
                    return new WithdrawHistoryBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for row_withdraw_history_item is invalid. Received: " + tag);
            case 21:
                if ("layout/row_withdraw_item_0".equals(tag)) {
                    // The last index, 21, is the highest value layoutIdMap holds, so it is the
                    // final case the switch can reach.
                    return new WithdrawTransactionItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for row_withdraw_item is invalid. Received: " + tag);
            // Not reached for indexes 1 to 21. It is reached only if layoutIdMap gains an index
            // with no matching case, and then the call returns null instead of throwing.
            default:
                return null;
        }
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Sized for the one dependency returned: the data binding library's base adapters mapper.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null when the array is empty, the layout is unknown, or the first view has a
        // tag. Only a known layout whose first view has no tag reaches the throw. For example, two
        // views for R.layout.row_bank whose first is tagged "layout/row_bank_0" give null.
        if (views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer layoutId;
        // The reverse of the tag check: "layout/row_bank_0" gives R.layout.row_bank. A null tag,
        // or one not in the table, gives 0, the same "no layout" value that layoutIdMap lookups
        // use.
        if (tag == null || (layoutId = LayoutTagIds.tagToLayoutId.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are mapped here, so every id, known or not, gives null.
        return null;
    }

    public static final class LayoutTagIds {
        /**
         * Keys are exactly the 21 tags the switch in getDataBinder accepts, and values are the
         * R.layout ids used as keys of layoutIdMap. So a tag leads to a layout id, and that leads
         * to the index that accepts the tag.
         */
        public static final HashMap<String, Integer> tagToLayoutId;

        static {
            // Filled in the same order as layoutIdMap, one entry per layout. A tag missing here
            // makes getLayoutId return 0 even though getDataBinder would accept it.
            HashMap<String, Integer> map = new HashMap<>(21);
            tagToLayoutId = map;
            map.put("layout/activity_envelop_detail_0", Integer.valueOf(R.layout.activity_envelop_detail));
            map.put("layout/activity_sign_up_0", Integer.valueOf(R.layout.activity_sign_up));
            map.put("layout/activity_withdraw_detail_0", Integer.valueOf(R.layout.activity_withdraw_detail));
            map.put("layout/dialog_order_processed_detail_0", Integer.valueOf(R.layout.dialog_order_processed_detail));
            map.put("layout/my_account_fragment_0", Integer.valueOf(R.layout.my_account_fragment));
            map.put("layout/row_bank_0", Integer.valueOf(R.layout.row_bank));
            map.put("layout/row_city_0", Integer.valueOf(R.layout.row_city));
            map.put("layout/row_completed_order_0", Integer.valueOf(R.layout.row_completed_order));
            map.put("layout/row_country_0", Integer.valueOf(R.layout.row_country));
            map.put("layout/row_notification_0", Integer.valueOf(R.layout.row_notification));
            map.put("layout/row_order_button_0", Integer.valueOf(R.layout.row_order_button));
            map.put("layout/row_order_complete_0", Integer.valueOf(R.layout.row_order_complete));
            map.put("layout/row_order_go_0", Integer.valueOf(R.layout.row_order_go));
            map.put("layout/row_order_meta_data_0", Integer.valueOf(R.layout.row_order_meta_data));
            map.put("layout/row_order_pick_0", Integer.valueOf(R.layout.row_order_pick));
            map.put("layout/row_order_return_0", Integer.valueOf(R.layout.row_order_return));
            map.put("layout/row_order_shopping_list_0", Integer.valueOf(R.layout.row_order_shopping_list));
            map.put("layout/row_pick_up_place_0", Integer.valueOf(R.layout.row_pick_up_place));
            map.put("layout/row_transaction_item_0", Integer.valueOf(R.layout.row_transaction_item));
            map.put("layout/row_withdraw_history_item_0", Integer.valueOf(R.layout.row_withdraw_history_item));
            map.put("layout/row_withdraw_item_0", Integer.valueOf(R.layout.row_withdraw_item));
        }
    }
}
