/*
 * Connects Android layout resources to the data-binding classes generated for them, so generic
 * binding code can work from only a layout id or a root view's tag. getDataBinder takes an
 * inflated root view and a layout id. It passes the view, with the supplied component, to the
 * matching binding class's static bind method. getLayoutId turns a root tag of the form
 * "layout/<name>_0" into that same layout id, so a caller holding only a tagged view can chain the
 * two calls. convertBrIdToString turns a small integer variable id into its name through a fixed
 * array, and the mapper itself keeps no mutable state, so calls can come in any order.
 */
package android.databinding;

import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityAccountinfoBinding;
import com.lanmerio.three.databinding.ActivityAddDealaddressBinding;
import com.lanmerio.three.databinding.ActivityAddEmployeeBinding;
import com.lanmerio.three.databinding.ActivityAddSecondagentBinding;
import com.lanmerio.three.databinding.ActivityAffirmcarinfoBinding;
import com.lanmerio.three.databinding.ActivityApplyCarBinding;
import com.lanmerio.three.databinding.ActivityApplyCarInfoBinding;
import com.lanmerio.three.databinding.ActivityCarbrandBinding;
import com.lanmerio.three.databinding.ActivityEditAccountinfoBinding;
import com.lanmerio.three.databinding.ActivityInstallgpsBinding;
import com.lanmerio.three.databinding.ActivityInstallgpsInfoBinding;
import com.lanmerio.three.databinding.ActivityLoantoolBinding;
import com.lanmerio.three.databinding.ActivityOrderdetailBinding;
import com.lanmerio.three.databinding.ActivityOrderlist4sBinding;
import com.lanmerio.three.databinding.ActivityReceivecarBinding;
import com.lanmerio.three.databinding.ActivityReceivecarFailureBinding;
import com.lanmerio.three.databinding.ActivitySignvideoBinding;
import com.lanmerio.three.databinding.ActivitySoleagentBinding;
import com.lanmerio.three.databinding.ActivitySubmitPaymentBinding;
import com.lanmerio.three.databinding.ActivityThetaxregistrationBinding;
import com.lanmerio.three.databinding.ActivityThetaxregistrationInfoBinding;
import com.lanmerio.three.databinding.ActivityUploadApplycarinfoBinding;
import com.lanmerio.three.databinding.ActivityUploadedApplycarinfoBinding;
import com.lanmerio.three.databinding.AfterSaleHeaderBinding;
import com.lanmerio.three.databinding.AfterSaleItemBinding;
import com.lanmerio.three.databinding.AfterSaleWrapFragmentBinding;
import com.lanmerio.three.databinding.CarListActivityLayout1Binding;
import com.lanmerio.three.databinding.CarListActivityLayoutBinding;
import com.lanmerio.three.databinding.FilterHeaderBinding;
import com.lanmerio.three.databinding.InsuranceDetailLayoutBinding;
import com.lanmerio.three.databinding.ItemAgentListBinding;
import com.lanmerio.three.databinding.ItemAgentOffListBinding;
import com.lanmerio.three.databinding.ItemBookListBinding;
import com.lanmerio.three.databinding.ItemCarColorBinding;
import com.lanmerio.three.databinding.ItemCarLicenseCityBinding;
import com.lanmerio.three.databinding.ItemDealaddressListBinding;
import com.lanmerio.three.databinding.ItemEmployeemanageBinding;
import com.lanmerio.three.databinding.ItemQiankunnoticeBinding;
import com.lanmerio.three.databinding.ItemSelectaddressBinding;
import com.lanmerio.three.databinding.ItemSignvideoBinding;
import com.lanmerio.three.databinding.ItemTasklistBinding;
import com.lanmerio.three.databinding.LayoutAllProjectBinding;
import com.lanmerio.three.databinding.LayoutBelongBinding;
import com.lanmerio.three.databinding.LayoutBrandsBinding;
import com.lanmerio.three.databinding.LayoutOrderBinding;
import com.lanmerio.three.databinding.LayoutOrderDateBinding;
import com.lanmerio.three.databinding.LayoutOrderdetailBuycarinfoBinding;
import com.lanmerio.three.databinding.LayoutOrderdetailCardealerBinding;
import com.lanmerio.three.databinding.LayoutOrderdetailCarinfoBinding;
import com.lanmerio.three.databinding.LayoutOrderdetailCreditinfoBinding;
import com.lanmerio.three.databinding.LayoutOrderdetailInfoBinding;
import com.lanmerio.three.databinding.LayoutOrderdetailPayfirstBinding;
import com.lanmerio.three.databinding.LayoutOrderdetailRemitinfoBinding;
import com.lanmerio.three.databinding.LayoutOrderdetailTopBinding;
import com.lanmerio.three.databinding.LayoutPriceBinding;
import com.lanmerio.three.databinding.LayoutSignvideoBinding;
import com.lanmerio.three.databinding.LayoutSubmitCarinfo4sSecondhandBinding;
import com.lanmerio.three.databinding.LayoutSubmitCarinfo4sStep1Binding;
import com.lanmerio.three.databinding.LayoutSubmitCarinfo4sStep2Binding;
import com.lanmerio.three.databinding.LayoutSubmitCarinfo4sStep3Binding;
import com.lanmerio.three.databinding.MainLayout4sBinding;
import com.lanmerio.three.databinding.MerchantDetailActivityBinding;
import com.lanmerio.three.databinding.MerchantEditActivityBinding;
import com.lanmerio.three.databinding.OrderListItemBinding;
import com.lanmerio.three.databinding.RecieveCarDetailLayoutBinding;
import com.lanmerio.three.databinding.SendCarInfoDetailLayoutBinding;
import com.lanmerio.three.databinding.SendCarInfoDetailLayoutItemBinding;
import com.lanmerio.three.databinding.StringlistSelectItemBinding;
import com.lanmerio.three.databinding.ThreeChannelItemBinding;
import com.lanmerio.three.databinding.ValidateCarDetailLayoutBinding;
import com.lanmerio.three.databinding.ValidateCarItem0Binding;
import com.lanmerio.three.databinding.ValidateCarItem1Binding;
import com.lanmerio.three.databinding.ValidateCarItem2Binding;
import com.lanmerio.three.databinding.ValidateCarItem3Binding;
import com.lanmerio.three.databinding.ValidateCarLayoutBinding;

/**
 * The class is package-private, so only code in the android.databinding package can reach it. With
 * no instance fields and an empty constructor, every instance behaves exactly like every other.
 */
@SuppressWarnings("unchecked")
class DataBinderMapper {
  /**
   * This is a static final int with a constant initializer, so any code reading it has the value
   * 21 copied in at compile time; changing it means recompiling those readers as well.
   */
  final static int TARGET_MIN_SDK = 21;

  /**
   * Nothing is set up here, so callers can create an instance whenever they need one, or share a
   * single one.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the generated binding class for layoutId and returns whatever its static bind(view,
   * bindingComponent) returns. The view is handed over without any check here, so the caller must
   * pass the root view inflated from that same layout. The component is passed through unread, so
   * this method puts no rule on it. An id with no case gives null rather than an exception, so
   * callers must test the result before using it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A switch on an int needs every R.layout field used as a label to be a compile-time constant.
    // The order of the cases has no effect on which branch runs, and every case returns at once,
    // so none falls into the next. This switch has 75 cases, and each of those layouts also has a
    // tag case in getLayoutId; the two tables must stay in step.
    switch(layoutId) {
      // Worked trace: layoutId equal to R.layout.activity_accountinfo jumps straight here and
      // returns ActivityAccountinfoBinding.bind(view, bindingComponent). The braces give each case
      // its own scope but hold no locals.
      case  R.layout.activity_accountinfo: {
        return ActivityAccountinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_add_dealaddress: {
        return ActivityAddDealaddressBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_add_employee: {
        return ActivityAddEmployeeBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_add_secondagent: {
        return ActivityAddSecondagentBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_affirmcarinfo: {
        return ActivityAffirmcarinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_apply_car: {
        return ActivityApplyCarBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_apply_car_info: {
        return ActivityApplyCarInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_carbrand: {
        return ActivityCarbrandBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_edit_accountinfo: {
        return ActivityEditAccountinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_installgps: {
        return ActivityInstallgpsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_installgps_info: {
        return ActivityInstallgpsInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_loantool: {
        return ActivityLoantoolBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_orderdetail: {
        return ActivityOrderdetailBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_orderlist4s: {
        return ActivityOrderlist4sBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_receivecar: {
        return ActivityReceivecarBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_receivecar_failure: {
        return ActivityReceivecarFailureBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_signvideo: {
        return ActivitySignvideoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_soleagent: {
        return ActivitySoleagentBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_submit_payment: {
        return ActivitySubmitPaymentBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_thetaxregistration: {
        return ActivityThetaxregistrationBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_thetaxregistration_info: {
        return ActivityThetaxregistrationInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_upload_applycarinfo: {
        return ActivityUploadApplycarinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_uploaded_applycarinfo: {
        return ActivityUploadedApplycarinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.after_sale_header: {
        return AfterSaleHeaderBinding.bind(view, bindingComponent);
      }
      case  R.layout.after_sale_item: {
        return AfterSaleItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.after_sale_wrap_fragment: {
        return AfterSaleWrapFragmentBinding.bind(view, bindingComponent);
      }
      // car_list_activity_layout and car_list_activity_layout1 are separate resources with
      // separate ids and binding classes. Passing the id of one with a view inflated from the
      // other hands that view to the binding class built for the wrong layout.
      case  R.layout.car_list_activity_layout: {
        return CarListActivityLayoutBinding.bind(view, bindingComponent);
      }
      case  R.layout.car_list_activity_layout1: {
        return CarListActivityLayout1Binding.bind(view, bindingComponent);
      }
      case  R.layout.filter_header: {
        return FilterHeaderBinding.bind(view, bindingComponent);
      }
      case  R.layout.insurance_detail_layout: {
        return InsuranceDetailLayoutBinding.bind(view, bindingComponent);
      }
      // item_agent_list and item_agent_off_list are likewise distinct ids. Code that inflates
      // either one must pass the id of the layout it actually used.
      case  R.layout.item_agent_list: {
        return ItemAgentListBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_agent_off_list: {
        return ItemAgentOffListBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_book_list: {
        return ItemBookListBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_car_color: {
        return ItemCarColorBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_car_license_city: {
        return ItemCarLicenseCityBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_dealaddress_list: {
        return ItemDealaddressListBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_employeemanage: {
        return ItemEmployeemanageBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_qiankunnotice: {
        return ItemQiankunnoticeBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_selectaddress: {
        return ItemSelectaddressBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_signvideo: {
        return ItemSignvideoBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_tasklist: {
        return ItemTasklistBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_all_project: {
        return LayoutAllProjectBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_belong: {
        return LayoutBelongBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_brands: {
        return LayoutBrandsBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_order: {
        return LayoutOrderBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_order_date: {
        return LayoutOrderDateBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_orderdetail_buycarinfo: {
        return LayoutOrderdetailBuycarinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_orderdetail_cardealer: {
        return LayoutOrderdetailCardealerBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_orderdetail_carinfo: {
        return LayoutOrderdetailCarinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_orderdetail_creditinfo: {
        return LayoutOrderdetailCreditinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_orderdetail_info: {
        return LayoutOrderdetailInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_orderdetail_payfirst: {
        return LayoutOrderdetailPayfirstBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_orderdetail_remitinfo: {
        return LayoutOrderdetailRemitinfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_orderdetail_top: {
        return LayoutOrderdetailTopBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_price: {
        return LayoutPriceBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_signvideo: {
        return LayoutSignvideoBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_submit_carinfo4s_secondhand: {
        return LayoutSubmitCarinfo4sSecondhandBinding.bind(view, bindingComponent);
      }
      // The three step layouts each get their own binding class. A screen that swaps between steps
      // must pass the id of the step layout that is currently inflated.
      case  R.layout.layout_submit_carinfo4s_step1: {
        return LayoutSubmitCarinfo4sStep1Binding.bind(view, bindingComponent);
      }
      case  R.layout.layout_submit_carinfo4s_step2: {
        return LayoutSubmitCarinfo4sStep2Binding.bind(view, bindingComponent);
      }
      case  R.layout.layout_submit_carinfo4s_step3: {
        return LayoutSubmitCarinfo4sStep3Binding.bind(view, bindingComponent);
      }
      case  R.layout.main_layout4s: {
        return MainLayout4sBinding.bind(view, bindingComponent);
      }
      case  R.layout.merchant_detail_activity: {
        return MerchantDetailActivityBinding.bind(view, bindingComponent);
      }
      case  R.layout.merchant_edit_activity: {
        return MerchantEditActivityBinding.bind(view, bindingComponent);
      }
      case  R.layout.order_list_item: {
        return OrderListItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.recieve_car_detail_layout: {
        return RecieveCarDetailLayoutBinding.bind(view, bindingComponent);
      }
      case  R.layout.send_car_info_detail_layout: {
        return SendCarInfoDetailLayoutBinding.bind(view, bindingComponent);
      }
      case  R.layout.send_car_info_detail_layout_item: {
        return SendCarInfoDetailLayoutItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.stringlist_select_item: {
        return StringlistSelectItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.three_channel_item: {
        return ThreeChannelItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.validate_car_detail_layout: {
        return ValidateCarDetailLayoutBinding.bind(view, bindingComponent);
      }
      case  R.layout.validate_car_item0: {
        return ValidateCarItem0Binding.bind(view, bindingComponent);
      }
      case  R.layout.validate_car_item1: {
        return ValidateCarItem1Binding.bind(view, bindingComponent);
      }
      case  R.layout.validate_car_item2: {
        return ValidateCarItem2Binding.bind(view, bindingComponent);
      }
      case  R.layout.validate_car_item3: {
        return ValidateCarItem3Binding.bind(view, bindingComponent);
      }
      // This is the last case. A new data-bound layout needs a case here and a matching tag case
      // in getLayoutId; without them it gets null from this method and 0 from the tag lookup.
      case  R.layout.validate_car_layout: {
        return ValidateCarLayoutBinding.bind(view, bindingComponent);
      }
    }
    // Reached for any id without a case, including 0 as returned by getLayoutId on failure. That
    // makes getDataBinder(component, view, getLayoutId(tag)) give null for an unknown tag.
    return null;
  }

  /**
   * Overload for a binding whose content is spread over several root views. It ignores all three
   * arguments and returns null for every layout id, so a view array never produces a binding from
   * this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Nothing is inspected, not even the array's length, so a null or empty views array also
    // returns null without an exception.
    return null;
  }

  /**
   * Recovers a layout id from a root view's tag. It hashes the tag once, jumps to the case whose
   * label equals that hash, then confirms with equals, because different strings can share a hash
   * code. Only an exact text match returns an id. Null, unknown tags and hash hits with different
   * text all return 0, which Android never assigns as a resource id, so 0 means not found.
   */
  int getLayoutId(String tag) {
    // This check must come first, because tag.hashCode() below would throw NullPointerException on
    // null; a view with no tag gets 0 instead.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is computed from the characters alone, as s[0]*31^(n-1)+...+s[n-1] in int
    // arithmetic that wraps on overflow. The same text therefore gives the same code on every run
    // and device, which is what makes fixed case labels possible. The wrap-around is why many
    // labels are negative.
    final int code = tag.hashCode();
    // The labels run from most negative to most positive, which only helps reading. Each label
    // must stay the exact hash of the string tested in its case; otherwise a valid tag lands in
    // the wrong case, fails equals and returns 0.
    switch(code) {
      // Worked trace for "layout/activity_signvideo_0": its hash is the label here, so control
      // enters this case, equals succeeds and R.layout.activity_signvideo is returned. Another
      // string with the same hash would fail equals and return 0.
      case -2129045084: {
        // Only the full form counts. "layout/activity_signvideo_1", or the name without the
        // "layout/" prefix, matches no case's text, so it ends in 0.
        if(tag.equals("layout/activity_signvideo_0")) {
          return R.layout.activity_signvideo;
        }
        // Each case ends in break rather than falling through, so a failed equals never drifts
        // into the next case's string test; it goes straight to the final return.
        break;
      }
      case -2128489362: {
        if(tag.equals("layout/after_sale_header_0")) {
          return R.layout.after_sale_header;
        }
        break;
      }
      case -2105105956: {
        if(tag.equals("layout/stringlist_select_item_0")) {
          return R.layout.stringlist_select_item;
        }
        break;
      }
      case -2061133095: {
        if(tag.equals("layout/activity_uploaded_applycarinfo_0")) {
          return R.layout.activity_uploaded_applycarinfo;
        }
        break;
      }
      case -2026538808: {
        if(tag.equals("layout/layout_orderdetail_creditinfo_0")) {
          return R.layout.layout_orderdetail_creditinfo;
        }
        break;
      }
      case -1977216602: {
        if(tag.equals("layout/activity_apply_car_info_0")) {
          return R.layout.activity_apply_car_info;
        }
        break;
      }
      case -1932105727: {
        if(tag.equals("layout/item_qiankunnotice_0")) {
          return R.layout.item_qiankunnotice;
        }
        break;
      }
      case -1725621904: {
        if(tag.equals("layout/activity_add_dealaddress_0")) {
          return R.layout.activity_add_dealaddress;
        }
        break;
      }
      case -1677536864: {
        if(tag.equals("layout/item_agent_off_list_0")) {
          return R.layout.item_agent_off_list;
        }
        break;
      }
      case -1591243346: {
        if(tag.equals("layout/layout_orderdetail_cardealer_0")) {
          return R.layout.layout_orderdetail_cardealer;
        }
        break;
      }
      case -1540551041: {
        if(tag.equals("layout/insurance_detail_layout_0")) {
          return R.layout.insurance_detail_layout;
        }
        break;
      }
      case -1441524851: {
        if(tag.equals("layout/activity_receivecar_0")) {
          return R.layout.activity_receivecar;
        }
        break;
      }
      case -1421948151: {
        if(tag.equals("layout/activity_apply_car_0")) {
          return R.layout.activity_apply_car;
        }
        break;
      }
      case -1356388487: {
        if(tag.equals("layout/car_list_activity_layout1_0")) {
          return R.layout.car_list_activity_layout1;
        }
        break;
      }
      case -1332741696: {
        if(tag.equals("layout/layout_belong_0")) {
          return R.layout.layout_belong;
        }
        break;
      }
      case -992827864: {
        if(tag.equals("layout/item_signvideo_0")) {
          return R.layout.item_signvideo;
        }
        break;
      }
      case -936226859: {
        if(tag.equals("layout/recieve_car_detail_layout_0")) {
          return R.layout.recieve_car_detail_layout;
        }
        break;
      }
      case -934957662: {
        if(tag.equals("layout/activity_edit_accountinfo_0")) {
          return R.layout.activity_edit_accountinfo;
        }
        break;
      }
      case -885578938: {
        if(tag.equals("layout/three_channel_item_0")) {
          return R.layout.three_channel_item;
        }
        break;
      }
      case -882858907: {
        if(tag.equals("layout/activity_orderdetail_0")) {
          return R.layout.activity_orderdetail;
        }
        break;
      }
      case -751866112: {
        if(tag.equals("layout/filter_header_0")) {
          return R.layout.filter_header;
        }
        break;
      }
      case -726483329: {
        if(tag.equals("layout/layout_signvideo_0")) {
          return R.layout.layout_signvideo;
        }
        break;
      }
      case -698475173: {
        if(tag.equals("layout/activity_submit_payment_0")) {
          return R.layout.activity_submit_payment;
        }
        break;
      }
      case -667409188: {
        if(tag.equals("layout/layout_all_project_0")) {
          return R.layout.layout_all_project;
        }
        break;
      }
      case -666653713: {
        if(tag.equals("layout/activity_carbrand_0")) {
          return R.layout.activity_carbrand;
        }
        break;
      }
      case -656186858: {
        if(tag.equals("layout/layout_orderdetail_top_0")) {
          return R.layout.layout_orderdetail_top;
        }
        break;
      }
      case -605498571: {
        if(tag.equals("layout/send_car_info_detail_layout_0")) {
          return R.layout.send_car_info_detail_layout;
        }
        break;
      }
      case -582885135: {
        if(tag.equals("layout/activity_orderlist4s_0")) {
          return R.layout.activity_orderlist4s;
        }
        break;
      }
      case -252426500: {
        if(tag.equals("layout/merchant_detail_activity_0")) {
          return R.layout.merchant_detail_activity;
        }
        break;
      }
      case -182300422: {
        if(tag.equals("layout/car_list_activity_layout_0")) {
          return R.layout.car_list_activity_layout;
        }
        break;
      }
      case -166764023: {
        if(tag.equals("layout/layout_submit_carinfo4s_secondhand_0")) {
          return R.layout.layout_submit_carinfo4s_secondhand;
        }
        break;
      }
      // The step1, step2 and step3 labels rise by exactly 961 each. The tags differ only in the
      // digit two places before the end, the digits differ by one, and that position is weighted
      // by 31^2 = 961 in String.hashCode. For example, -24325119 + 961 = -24324158, and adding 961
      // again gives -24323197.
      case -24325119: {
        if(tag.equals("layout/layout_submit_carinfo4s_step1_0")) {
          return R.layout.layout_submit_carinfo4s_step1;
        }
        break;
      }
      case -24324158: {
        if(tag.equals("layout/layout_submit_carinfo4s_step2_0")) {
          return R.layout.layout_submit_carinfo4s_step2;
        }
        break;
      }
      case -24323197: {
        if(tag.equals("layout/layout_submit_carinfo4s_step3_0")) {
          return R.layout.layout_submit_carinfo4s_step3;
        }
        break;
      }
      case -18985043: {
        if(tag.equals("layout/item_dealaddress_list_0")) {
          return R.layout.item_dealaddress_list;
        }
        break;
      }
      case 14797996: {
        if(tag.equals("layout/item_car_license_city_0")) {
          return R.layout.item_car_license_city;
        }
        break;
      }
      case 221076719: {
        if(tag.equals("layout/layout_order_0")) {
          return R.layout.layout_order;
        }
        break;
      }
      case 221461507: {
        if(tag.equals("layout/layout_orderdetail_carinfo_0")) {
          return R.layout.layout_orderdetail_carinfo;
        }
        break;
      }
      case 256393551: {
        if(tag.equals("layout/activity_thetaxregistration_0")) {
          return R.layout.activity_thetaxregistration;
        }
        break;
      }
      case 365848737: {
        if(tag.equals("layout/activity_accountinfo_0")) {
          return R.layout.activity_accountinfo;
        }
        break;
      }
      case 383022493: {
        if(tag.equals("layout/layout_orderdetail_buycarinfo_0")) {
          return R.layout.layout_orderdetail_buycarinfo;
        }
        break;
      }
      case 386504480: {
        if(tag.equals("layout/activity_thetaxregistration_info_0")) {
          return R.layout.activity_thetaxregistration_info;
        }
        break;
      }
      case 451644032: {
        if(tag.equals("layout/layout_order_date_0")) {
          return R.layout.layout_order_date;
        }
        break;
      }
      case 520309654: {
        if(tag.equals("layout/activity_soleagent_0")) {
          return R.layout.activity_soleagent;
        }
        break;
      }
      case 597496068: {
        if(tag.equals("layout/activity_loantool_0")) {
          return R.layout.activity_loantool;
        }
        break;
      }
      case 618385187: {
        if(tag.equals("layout/merchant_edit_activity_0")) {
          return R.layout.merchant_edit_activity;
        }
        break;
      }
      case 636114463: {
        if(tag.equals("layout/send_car_info_detail_layout_item_0")) {
          return R.layout.send_car_info_detail_layout_item;
        }
        break;
      }
      case 673409304: {
        if(tag.equals("layout/activity_receivecar_failure_0")) {
          return R.layout.activity_receivecar_failure;
        }
        break;
      }
      case 729844682: {
        if(tag.equals("layout/validate_car_layout_0")) {
          return R.layout.validate_car_layout;
        }
        break;
      }
      case 753961797: {
        if(tag.equals("layout/activity_affirmcarinfo_0")) {
          return R.layout.activity_affirmcarinfo;
        }
        break;
      }
      // The same 961 step shows here: 795883167, 795884128, 795885089 and 795886050 rise by 961
      // each, because only the digit before "_0" changes between the four tags.
      case 795883167: {
        if(tag.equals("layout/validate_car_item0_0")) {
          return R.layout.validate_car_item0;
        }
        break;
      }
      case 795884128: {
        if(tag.equals("layout/validate_car_item1_0")) {
          return R.layout.validate_car_item1;
        }
        break;
      }
      case 795885089: {
        if(tag.equals("layout/validate_car_item2_0")) {
          return R.layout.validate_car_item2;
        }
        break;
      }
      case 795886050: {
        if(tag.equals("layout/validate_car_item3_0")) {
          return R.layout.validate_car_item3;
        }
        break;
      }
      case 816918671: {
        if(tag.equals("layout/layout_orderdetail_info_0")) {
          return R.layout.layout_orderdetail_info;
        }
        break;
      }
      case 830967913: {
        if(tag.equals("layout/layout_orderdetail_payfirst_0")) {
          return R.layout.layout_orderdetail_payfirst;
        }
        break;
      }
      case 846688011: {
        if(tag.equals("layout/item_employeemanage_0")) {
          return R.layout.item_employeemanage;
        }
        break;
      }
      case 884780635: {
        if(tag.equals("layout/item_tasklist_0")) {
          return R.layout.item_tasklist;
        }
        break;
      }
      case 944046530: {
        if(tag.equals("layout/item_selectaddress_0")) {
          return R.layout.item_selectaddress;
        }
        break;
      }
      case 982980098: {
        if(tag.equals("layout/item_car_color_0")) {
          return R.layout.item_car_color;
        }
        break;
      }
      case 1113125930: {
        if(tag.equals("layout/layout_price_0")) {
          return R.layout.layout_price;
        }
        break;
      }
      case 1242627956: {
        if(tag.equals("layout/after_sale_item_0")) {
          return R.layout.after_sale_item;
        }
        break;
      }
      case 1251441662: {
        if(tag.equals("layout/item_book_list_0")) {
          return R.layout.item_book_list;
        }
        break;
      }
      case 1256229435: {
        if(tag.equals("layout/main_layout4s_0")) {
          return R.layout.main_layout4s;
        }
        break;
      }
      case 1272321624: {
        if(tag.equals("layout/activity_upload_applycarinfo_0")) {
          return R.layout.activity_upload_applycarinfo;
        }
        break;
      }
      case 1298741005: {
        if(tag.equals("layout/layout_brands_0")) {
          return R.layout.layout_brands;
        }
        break;
      }
      case 1369605931: {
        if(tag.equals("layout/activity_installgps_0")) {
          return R.layout.activity_installgps;
        }
        break;
      }
      case 1457559974: {
        if(tag.equals("layout/after_sale_wrap_fragment_0")) {
          return R.layout.after_sale_wrap_fragment;
        }
        break;
      }
      case 1553348015: {
        if(tag.equals("layout/order_list_item_0")) {
          return R.layout.order_list_item;
        }
        break;
      }
      case 1605154362: {
        if(tag.equals("layout/validate_car_detail_layout_0")) {
          return R.layout.validate_car_detail_layout;
        }
        break;
      }
      case 1707660624: {
        if(tag.equals("layout/item_agent_list_0")) {
          return R.layout.item_agent_list;
        }
        break;
      }
      case 1870107705: {
        if(tag.equals("layout/activity_add_secondagent_0")) {
          return R.layout.activity_add_secondagent;
        }
        break;
      }
      case 1924963012: {
        if(tag.equals("layout/activity_installgps_info_0")) {
          return R.layout.activity_installgps_info;
        }
        break;
      }
      case 1962332296: {
        if(tag.equals("layout/activity_add_employee_0")) {
          return R.layout.activity_add_employee;
        }
        break;
      }
      case 1963218612: {
        if(tag.equals("layout/layout_orderdetail_remitinfo_0")) {
          return R.layout.layout_orderdetail_remitinfo;
        }
        break;
      }
    }
    // Shared exit for a tag that matched no label, or matched one but failed equals. As with a
    // null tag, 0 means no known layout.
    return 0;
  }

  /**
   * Maps a variable id to its name by plain array indexing. The bounds check makes any id outside
   * 0 to 10 return null instead of throwing ArrayIndexOutOfBoundsException. For example, 0 gives
   * "_all", 8 gives "order", and -1 or 11 gives null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds matter, since a negative index throws just as an index at or past the end does.
    // Testing against sKeys.length keeps the check correct if entries are added.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Holder for the name array. As a nested static class it is initialised only on first access to
   * sKeys, so the array is built the first time an id is converted, not when DataBinderMapper
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Each name's index is the id that maps to it. The names run alphabetically with "_all" at 0,
     * so inserting or reordering an entry changes the name returned for every later id.
     */
    static String[] sKeys = new String[]{
      "_all",
      "accountInfo",
      "address",
      "agent",
      "agentDetail",
      "book",
      "channel",
      "city",
      "order",
      "orderdetail",
      "soleAgent"};
  }
}
