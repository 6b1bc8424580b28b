/*
 * Resolves which view-binding class to build for an inflated layout, and translates between layout
 * resource ids and the string tags set on root views. A call to getDataBinder first turns the
 * R.layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then switches on that
 * code, checks the root view's tag against the one string that layout expects, and constructs the
 * matching binding class. getLayoutId runs the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. All lookup tables are static, filled once by static initializers and only
 * read afterwards, so the constants, both tables and the switch must agree on the same layout set.
 */
package com.obdavik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdavik.databinding.ActivityAddFundBindingImpl;
import com.obdavik.databinding.ActivityBidHistoryBindingImpl;
import com.obdavik.databinding.ActivityContactUsBindingImpl;
import com.obdavik.databinding.ActivityDashboardBindingImpl;
import com.obdavik.databinding.ActivityEnquiryBindingImpl;
import com.obdavik.databinding.ActivityForgotPasswordBindingImpl;
import com.obdavik.databinding.ActivityGameItemBindingImpl;
import com.obdavik.databinding.ActivityGameRateBindingImpl;
import com.obdavik.databinding.ActivityGameResultViewBindingImpl;
import com.obdavik.databinding.ActivityHowToPlayBindingImpl;
import com.obdavik.databinding.ActivityLoginBindingImpl;
import com.obdavik.databinding.ActivityManageBankDetailsBindingImpl;
import com.obdavik.databinding.ActivityManagePaymentNumberBindingImpl;
import com.obdavik.databinding.ActivityPinVerificationBindingImpl;
import com.obdavik.databinding.ActivityPlaceBidBindingImpl;
import com.obdavik.databinding.ActivitySignUpBindingImpl;
import com.obdavik.databinding.ActivityStarBidHistoryBindingImpl;
import com.obdavik.databinding.ActivityStarDashBindingImpl;
import com.obdavik.databinding.ActivityStarGameChartViewBindingImpl;
import com.obdavik.databinding.ActivityStarGameItemBindingImpl;
import com.obdavik.databinding.ActivityStarPlaceBidBindingImpl;
import com.obdavik.databinding.ActivityStarWinningHistoryBindingImpl;
import com.obdavik.databinding.ActivityTransferPointBindingImpl;
import com.obdavik.databinding.ActivityWalletSelectionBindingImpl;
import com.obdavik.databinding.ActivityWalletStatementBindingImpl;
import com.obdavik.databinding.ActivityWinningHistoryBindingImpl;
import com.obdavik.databinding.ActivityWithdrawFundBindingImpl;
import com.obdavik.databinding.HistoryRvItemBindingImpl;
import com.obdavik.databinding.WithdrawRequestRvItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the lookup methods of the data binding library's DataBinderMapper and holds no
 * instance fields, so every instance behaves the same and reads only the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 29 with no gaps or repeats, one per layout this mapper can bind.
   * Starting at 1 keeps 0 free: SparseIntArray.get returns 0 for a key it does not hold, so 0
   * means the layout id is unknown here, and the check in getDataBinder relies on that.
   */
  private static final int LAYOUT_ACTIVITYADDFUND = 1;

  private static final int LAYOUT_ACTIVITYBIDHISTORY = 2;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 3;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 4;

  private static final int LAYOUT_ACTIVITYENQUIRY = 5;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 6;

  private static final int LAYOUT_ACTIVITYGAMEITEM = 7;

  private static final int LAYOUT_ACTIVITYGAMERATE = 8;

  private static final int LAYOUT_ACTIVITYGAMERESULTVIEW = 9;

  private static final int LAYOUT_ACTIVITYHOWTOPLAY = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMANAGEBANKDETAILS = 12;

  private static final int LAYOUT_ACTIVITYMANAGEPAYMENTNUMBER = 13;

  private static final int LAYOUT_ACTIVITYPINVERIFICATION = 14;

  private static final int LAYOUT_ACTIVITYPLACEBID = 15;

  private static final int LAYOUT_ACTIVITYSIGNUP = 16;

  private static final int LAYOUT_ACTIVITYSTARBIDHISTORY = 17;

  private static final int LAYOUT_ACTIVITYSTARDASH = 18;

  private static final int LAYOUT_ACTIVITYSTARGAMECHARTVIEW = 19;

  private static final int LAYOUT_ACTIVITYSTARGAMEITEM = 20;

  private static final int LAYOUT_ACTIVITYSTARPLACEBID = 21;

  private static final int LAYOUT_ACTIVITYSTARWINNINGHISTORY = 22;

  private static final int LAYOUT_ACTIVITYTRANSFERPOINT = 23;

  private static final int LAYOUT_ACTIVITYWALLETSELECTION = 24;

  private static final int LAYOUT_ACTIVITYWALLETSTATEMENT = 25;

  private static final int LAYOUT_ACTIVITYWINNINGHISTORY = 26;

  private static final int LAYOUT_ACTIVITYWITHDRAWFUND = 27;

  private static final int LAYOUT_HISTORYRVITEM = 28;

  private static final int LAYOUT_WITHDRAWREQUESTRVITEM = 29;

  /**
   * Maps an R.layout resource id (key) to one of the local codes above (value); the initial
   * capacity of 29 equals the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Runs once when the class is initialized, before any method can read the table. Adding a
    // layout needs a constant, a put here, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup; without the put, getDataBinder returns null for that layout, and
    // without the case, a known code matches nothing in the switch and also ends at return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_fund, LAYOUT_ACTIVITYADDFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bid_history, LAYOUT_ACTIVITYBIDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enquiry, LAYOUT_ACTIVITYENQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_item, LAYOUT_ACTIVITYGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_rate, LAYOUT_ACTIVITYGAMERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_result_view, LAYOUT_ACTIVITYGAMERESULTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_how_to_play, LAYOUT_ACTIVITYHOWTOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_bank_details, LAYOUT_ACTIVITYMANAGEBANKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_payment_number, LAYOUT_ACTIVITYMANAGEPAYMENTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_verification, LAYOUT_ACTIVITYPINVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_place_bid, LAYOUT_ACTIVITYPLACEBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_bid_history, LAYOUT_ACTIVITYSTARBIDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_dash, LAYOUT_ACTIVITYSTARDASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_game_chart_view, LAYOUT_ACTIVITYSTARGAMECHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_game_item, LAYOUT_ACTIVITYSTARGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_place_bid, LAYOUT_ACTIVITYSTARPLACEBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_winning_history, LAYOUT_ACTIVITYSTARWINNINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_point, LAYOUT_ACTIVITYTRANSFERPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_selection, LAYOUT_ACTIVITYWALLETSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_statement, LAYOUT_ACTIVITYWALLETSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_winning_history, LAYOUT_ACTIVITYWINNINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_fund, LAYOUT_ACTIVITYWITHDRAWFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_rv_item, LAYOUT_HISTORYRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.withdraw_request_rv_item, LAYOUT_WITHDRAWREQUESTRVITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.activity_login gives 11 and selects the LAYOUT_ACTIVITYLOGIN case,
    // while an id not in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 skips all tag checks, so an unknown layout id never throws and simply returns
    // null at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of this mapper's; a known layout
      // whose root view has no tag is treated as an error, not as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. The literal is the receiver of equals, so a tag
      // that is not a String, or a String for another layout, just fails the comparison and leads
      // to an IllegalArgumentException naming the expected layout and the tag actually received.
      switch(localizedLayoutId) {
        // Example: R.layout.activity_add_fund maps to code 1; with tag
        // "layout/activity_add_fund_0" this case builds ActivityAddFundBindingImpl over the view,
        // and with any other tag it throws.
        case  LAYOUT_ACTIVITYADDFUND: {
          if ("layout/activity_add_fund_0".equals(tag)) {
            return new ActivityAddFundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_fund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIDHISTORY: {
          if ("layout/activity_bid_history_0".equals(tag)) {
            return new ActivityBidHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bid_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENQUIRY: {
          if ("layout/activity_enquiry_0".equals(tag)) {
            return new ActivityEnquiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enquiry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEITEM: {
          if ("layout/activity_game_item_0".equals(tag)) {
            return new ActivityGameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMERATE: {
          if ("layout/activity_game_rate_0".equals(tag)) {
            return new ActivityGameRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMERESULTVIEW: {
          if ("layout/activity_game_result_view_0".equals(tag)) {
            return new ActivityGameResultViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_result_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOWTOPLAY: {
          if ("layout/activity_how_to_play_0".equals(tag)) {
            return new ActivityHowToPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_to_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEBANKDETAILS: {
          if ("layout/activity_manage_bank_details_0".equals(tag)) {
            return new ActivityManageBankDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_bank_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEPAYMENTNUMBER: {
          if ("layout/activity_manage_payment_number_0".equals(tag)) {
            return new ActivityManagePaymentNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_payment_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINVERIFICATION: {
          if ("layout/activity_pin_verification_0".equals(tag)) {
            return new ActivityPinVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACEBID: {
          if ("layout/activity_place_bid_0".equals(tag)) {
            return new ActivityPlaceBidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_place_bid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARBIDHISTORY: {
          if ("layout/activity_star_bid_history_0".equals(tag)) {
            return new ActivityStarBidHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_bid_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARDASH: {
          if ("layout/activity_star_dash_0".equals(tag)) {
            return new ActivityStarDashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_dash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARGAMECHARTVIEW: {
          if ("layout/activity_star_game_chart_view_0".equals(tag)) {
            return new ActivityStarGameChartViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_game_chart_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARGAMEITEM: {
          if ("layout/activity_star_game_item_0".equals(tag)) {
            return new ActivityStarGameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_game_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARPLACEBID: {
          if ("layout/activity_star_place_bid_0".equals(tag)) {
            return new ActivityStarPlaceBidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_place_bid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARWINNINGHISTORY: {
          if ("layout/activity_star_winning_history_0".equals(tag)) {
            return new ActivityStarWinningHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_winning_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFERPOINT: {
          if ("layout/activity_transfer_point_0".equals(tag)) {
            return new ActivityTransferPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETSELECTION: {
          if ("layout/activity_wallet_selection_0".equals(tag)) {
            return new ActivityWalletSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETSTATEMENT: {
          if ("layout/activity_wallet_statement_0".equals(tag)) {
            return new ActivityWalletStatementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWINNINGHISTORY: {
          if ("layout/activity_winning_history_0".equals(tag)) {
            return new ActivityWinningHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_winning_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWFUND: {
          if ("layout/activity_withdraw_fund_0".equals(tag)) {
            return new ActivityWithdrawFundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_fund is invalid. Received: " + tag);
        }
        // The two list-item layouts, codes 28 and 29, follow the same pattern as the activity
        // layouts and are the last entries in every table.
        case  LAYOUT_HISTORYRVITEM: {
          if ("layout/history_rv_item_0".equals(tag)) {
            return new HistoryRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WITHDRAWREQUESTRVITEM: {
          if ("layout/withdraw_request_rv_item_0".equals(tag)) {
            return new WithdrawRequestRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_request_rv_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP or a known code matches no
    // case; null tells the caller this mapper has no binding for it.
    return null;
  }

  /**
   * Variant for a layout given as several root views; only views[0] supplies the tag that is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so index 0 below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Same rule as the single-view overload: a known layout whose first view has no tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes this overload returns null for every
      // layout id, known or not.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: for example "layout/activity_login_0" returns
   * R.layout.activity_login. A null tag returns 0 before the map is touched, and an unknown tag
   * finds no entry and also returns 0, the same not-found value INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing, since unboxing the null from a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding id in InnerBrLookup. Only id 0 is present and maps to "_all";
   * SparseArray.get returns null for any other id, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new single-element list on each call, holding a fresh instance of the mapper from the
   * data binding base adapters package, which the caller receives as this mapper's one dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding id names. Its static block runs only when sKeys is first read, on the first
   * convertBrIdToString call, not when the outer class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId; like InnerBrLookup it is initialized on
   * first use. Its keys must be the same strings the switch in getDataBinder accepts, so that a
   * tag resolved here to a layout id is accepted again when that id is passed to getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // One entry per layout, in the same order as the local codes; each value is a resource id
      // that INTERNAL_LAYOUT_ID_LOOKUP maps back to a local code, e.g.
      // "layout/activity_add_fund_0" gives R.layout.activity_add_fund, which gives 1.
      sKeys.put("layout/activity_add_fund_0", R.layout.activity_add_fund);
      sKeys.put("layout/activity_bid_history_0", R.layout.activity_bid_history);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_enquiry_0", R.layout.activity_enquiry);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_game_item_0", R.layout.activity_game_item);
      sKeys.put("layout/activity_game_rate_0", R.layout.activity_game_rate);
      sKeys.put("layout/activity_game_result_view_0", R.layout.activity_game_result_view);
      sKeys.put("layout/activity_how_to_play_0", R.layout.activity_how_to_play);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_manage_bank_details_0", R.layout.activity_manage_bank_details);
      sKeys.put("layout/activity_manage_payment_number_0", R.layout.activity_manage_payment_number);
      sKeys.put("layout/activity_pin_verification_0", R.layout.activity_pin_verification);
      sKeys.put("layout/activity_place_bid_0", R.layout.activity_place_bid);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_star_bid_history_0", R.layout.activity_star_bid_history);
      sKeys.put("layout/activity_star_dash_0", R.layout.activity_star_dash);
      sKeys.put("layout/activity_star_game_chart_view_0", R.layout.activity_star_game_chart_view);
      sKeys.put("layout/activity_star_game_item_0", R.layout.activity_star_game_item);
      sKeys.put("layout/activity_star_place_bid_0", R.layout.activity_star_place_bid);
      sKeys.put("layout/activity_star_winning_history_0", R.layout.activity_star_winning_history);
      sKeys.put("layout/activity_transfer_point_0", R.layout.activity_transfer_point);
      sKeys.put("layout/activity_wallet_selection_0", R.layout.activity_wallet_selection);
      sKeys.put("layout/activity_wallet_statement_0", R.layout.activity_wallet_statement);
      sKeys.put("layout/activity_winning_history_0", R.layout.activity_winning_history);
      sKeys.put("layout/activity_withdraw_fund_0", R.layout.activity_withdraw_fund);
      sKeys.put("layout/history_rv_item_0", R.layout.history_rv_item);
      sKeys.put("layout/withdraw_request_rv_item_0", R.layout.withdraw_request_rv_item);
    }
  }
}
