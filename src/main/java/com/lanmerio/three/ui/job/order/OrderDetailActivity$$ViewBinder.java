/*
 * Wires twelve views of the order detail layout to OrderDetailActivity.onClick in the form
 * ButterKnife's generated binders take. bind looks up each id in source through the Finder and
 * attaches a DebouncingOnClickListener whose doClick passes the tapped view to the target. The
 * activity's switch on the view id then decides what each tap does. Every lookup is required, so
 * the layout must contain all twelve ids before bind runs. No fields are assigned, which is why
 * unbind has nothing to release.
 */
package com.lanmerio.three.ui.job.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmerio.three.R;

/**
 * Declared for any T extending OrderDetailActivity, so subclasses of the activity get the same
 * listeners through this binder.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * ButterKnife calls this with the activity as target and source as the place the Finder
     * searches. findRequiredView throws an exception naming the missing id and the text "method
     * 'onClick'", so removing any of these ids from the layout makes bind fail before any listener
     * is attached.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 订单操作
        View orderAction = (View) finder.findRequiredView(source, R.id.action, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not start two screens. Each listener hands the view to the same target.onClick.
        orderAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Every block from here on repeats the same pattern with a different id. Each id needs a
        // matching case in the activity's switch, or a tap does nothing beyond super.onClick.
        View applyCarInfo = (View) finder.findRequiredView(source, R.id.apply_car_info, "method 'onClick'");
        applyCarInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //待客户验车 验车详情
        View verifyCar = (View) finder.findRequiredView(source, R.id.verify_car, "method 'onClick'");
        verifyCar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //交车资料 交车资料详情
        View dealCar = (View) finder.findRequiredView(source, R.id.deal_car, "method 'onClick'");
        dealCar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View instalgps = (View) finder.findRequiredView(source, R.id.instalgps, "method 'onClick'");
        instalgps.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View thetaxregistration = (View) finder.findRequiredView(source, R.id.thetaxregistration, "method 'onClick'");
        thetaxregistration.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        //交税上牌信息
        View thetaxregistrationInfo = (View) finder.findRequiredView(source, R.id.thetaxregistration_info, "method 'onClick'");
        thetaxregistrationInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        //GPS安装信息
        View instalgpsInfo = (View) finder.findRequiredView(source, R.id.instalgps_info, "method 'onClick'");
        instalgpsInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        //打款凭证信息
        View remitinfo = (View) finder.findRequiredView(source, R.id.remitinfo, "method 'onClick'");
        remitinfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        //送车资料
        View sendCarInfoDetail = (View) finder.findRequiredView(source, R.id.sendCarInfoDetail, "method 'onClick'");
        sendCarInfoDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View insuranceDetail = (View) finder.findRequiredView(source, R.id.insuranceDetail, "method 'onClick'");
        insuranceDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View recieveCarDetail = (View) finder.findRequiredView(source, R.id.recieveCarDetail, "method 'onClick'");
        recieveCarDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Empty because bind keeps no references; the listeners live on the views themselves.
     */
    @Override
    public void unbind(T target) {
    }
}
