/*
 * Connects SubmitCarInfoActivity's view fields to the views in its layout and routes two clicks
 * into the activity. bind looks up each view by id in source, casts it to the field's declared
 * type and assigns it. It then attaches debounced click listeners to item_city and item_color, and
 * both call target.onClick. unbind sets the same 22 fields back to null, so the activity should
 * not touch them once it has been unbound.
 */
package com.lanmerio.three.ui.job.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

import weltato.framework.widget.MyRecyclerView;

/**
 * The type parameter lets one binder serve SubmitCarInfoActivity and any subclass of it, because
 * every field it writes is declared on that class.
 */
public class SubmitCarInfoActivity$$ViewBinder<T extends SubmitCarInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides whether source is an activity or a view. findRequiredView throws when the id is
   * absent from the inflated layout, and the quoted description names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the view typed as the field expects. A layout whose view class does not
    // match the field type fails here, again naming the field.
    view = finder.findRequiredView(source, R.id.car_img, "field 'carImg'");
    target.carImg = finder.castView(view, R.id.car_img, "field 'carImg'");
    view = finder.findRequiredView(source, R.id.carname_tx, "field 'carnameTx'");
    target.carnameTx = finder.castView(view, R.id.carname_tx, "field 'carnameTx'");
    view = finder.findRequiredView(source, R.id.downPayment, "field 'downPayment'");
    target.downPayment = finder.castView(view, R.id.downPayment, "field 'downPayment'");
    view = finder.findRequiredView(source, R.id.monthlyPayment, "field 'monthlyPayment'");
    target.monthlyPayment = finder.castView(view, R.id.monthlyPayment, "field 'monthlyPayment'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.channel_edx, "field 'channelEdx'");
    target.channelEdx = finder.castView(view, R.id.channel_edx, "field 'channelEdx'");
    view = finder.findRequiredView(source, R.id.scan_ll1, "field 'scanLl1'");
    target.scanLl1 = finder.castView(view, R.id.scan_ll1, "field 'scanLl1'");
    view = finder.findRequiredView(source, R.id.name_edx, "field 'nameEdx'");
    target.nameEdx = finder.castView(view, R.id.name_edx, "field 'nameEdx'");
    view = finder.findRequiredView(source, R.id.IDCardNum_edx, "field 'IDCardNumEdx'");
    target.IDCardNumEdx = finder.castView(view, R.id.IDCardNum_edx, "field 'IDCardNumEdx'");
    view = finder.findRequiredView(source, R.id.IDCardphoto1_img, "field 'IDCardphoto1Img'");
    target.IDCardphoto1Img = finder.castView(view, R.id.IDCardphoto1_img, "field 'IDCardphoto1Img'");
    view = finder.findRequiredView(source, R.id.IDCardphoto2_img, "field 'IDCardphoto2Img'");
    target.IDCardphoto2Img = finder.castView(view, R.id.IDCardphoto2_img, "field 'IDCardphoto2Img'");
    view = finder.findRequiredView(source, R.id.bankCardNum_edx, "field 'bankCardNumEdx'");
    target.bankCardNumEdx = finder.castView(view, R.id.bankCardNum_edx, "field 'bankCardNumEdx'");
    view = finder.findRequiredView(source, R.id.bankCardphoto_img1, "field 'bankCardphotoImg1'");
    target.bankCardphotoImg1 = finder.castView(view, R.id.bankCardphoto_img1, "field 'bankCardphotoImg1'");
    view = finder.findRequiredView(source, R.id.bankCardphoto_img2, "field 'bankCardphotoImg2'");
    target.bankCardphotoImg2 = finder.castView(view, R.id.bankCardphoto_img2, "field 'bankCardphotoImg2'");
    view = finder.findRequiredView(source, R.id.drivers_license_img1, "field 'driversLicenseImg1'");
    target.driversLicenseImg1 = finder.castView(view, R.id.drivers_license_img1, "field 'driversLicenseImg1'");
    view = finder.findRequiredView(source, R.id.drivers_license_img2, "field 'driversLicenseImg2'");
    target.driversLicenseImg2 = finder.castView(view, R.id.drivers_license_img2, "field 'driversLicenseImg2'");
    view = finder.findRequiredView(source, R.id.phonenum_edx, "field 'phonenumEdx'");
    target.phonenumEdx = finder.castView(view, R.id.phonenum_edx, "field 'phonenumEdx'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.info_tx, "field 'infoTx'");
    target.infoTx = finder.castView(view, R.id.info_tx, "field 'infoTx'");
    // The id item_city_tx is stored in the field cityTx, and item_color_tx in carColorTx, so the
    // id and field names differ here.
    view = finder.findRequiredView(source, R.id.item_city_tx, "field 'cityTx'");
    target.cityTx = finder.castView(view, R.id.item_city_tx, "field 'cityTx'");
    view = finder.findRequiredView(source, R.id.item_color_tx, "field 'carColorTx'");
    target.carColorTx = finder.castView(view, R.id.item_color_tx, "field 'carColorTx'");
    // recycler5 is the grid that the activity fills with the extra photo tiles in initView.
    view = finder.findRequiredView(source, R.id.recycler5, "field 'recycler5'");
    target.recycler5 = finder.castView(view, R.id.recycler5, "field 'recycler5'");
    // The containers item_city and item_color are not kept in fields. They are only looked up so
    // that a listener can be attached, and the description text shows up if either id is missing.
    view = finder.findRequiredView(source, R.id.item_city, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
    // selection screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on unchanged so that the activity's onClick can switch on its
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_color, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.carImg = null;
    target.carnameTx = null;
    target.downPayment = null;
    target.monthlyPayment = null;
    target.price = null;
    target.channelEdx = null;
    target.scanLl1 = null;
    target.nameEdx = null;
    target.IDCardNumEdx = null;
    target.IDCardphoto1Img = null;
    target.IDCardphoto2Img = null;
    target.bankCardNumEdx = null;
    target.bankCardphotoImg1 = null;
    target.bankCardphotoImg2 = null;
    target.driversLicenseImg1 = null;
    target.driversLicenseImg2 = null;
    target.phonenumEdx = null;
    target.remark = null;
    target.infoTx = null;
    target.cityTx = null;
    target.carColorTx = null;
    target.recycler5 = null;
  }
}
